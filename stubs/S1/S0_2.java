// Stand-in for Firebase Analytics' event logger: records user properties and events.
package S1;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class S0_2 {
    public final Map<String, Object> a = new HashMap<>();
    public final List<String> b = new ArrayList<>();
    public final List<Bundle> c = new ArrayList<>();

    public void t(long ts, Object value, String origin, String name) {
        a.put(name, value);
    }

    public void q(long ts, long elapsed, Bundle params, String origin, String name) {
        b.add(name);
        c.add(params);
    }
}
