// Stand-in for Firebase Analytics' config: flag values, each falling back to its default.
package S1;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public final Map<y_2, Boolean> a = new HashMap<>();

    public boolean t(String unused, y_2 flag) {
        Boolean v = a.get(flag);
        return v != null ? v : flag.b;
    }
}
