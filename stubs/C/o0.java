// Stand-in for CameraX's mutable options bundle.
package C;

import java.util.HashMap;

public class o0 implements n0_2 {
    final HashMap<Object, Object> m = new HashMap<>();

    @Override
    public Object h(Object key, Object defaultValue) {
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public void q(Object key, Object value) {
        m.put(key, value);
    }
}
