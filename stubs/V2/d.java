// Stand-in for Firebase's JSON data encoder settings.
package V2;

import java.util.Map;

public final class d {
    public final Map a;
    public final Map b;
    public final Object c;
    public final boolean d;

    public d(Map objectEncoders, Map valueEncoders, Object fallback, boolean ignoreNulls) {
        this.a = objectEncoders;
        this.b = valueEncoders;
        this.c = fallback;
        this.d = ignoreNulls;
    }
}
