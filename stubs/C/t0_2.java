// Stand-in for CameraX's immutable options bundle.
package C;

import java.util.HashMap;
import java.util.Map;

public final class t0_2 implements n0_2 {
    private final Map<Object, Object> m;

    private t0_2(Map<Object, Object> m) {
        this.m = m;
    }

    public static t0_2 a(o0 source) {
        return new t0_2(new HashMap<>(source.m));
    }

    @Override
    public Object h(Object key, Object defaultValue) {
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }
}
