// Stand-in for CameraX's mutable options bundle.
package androidx.camera.core.impl;

import java.util.HashMap;

public class MutableOptionsBundle implements Config {
    final HashMap<Object, Object> options = new HashMap<>();

    @Override
    public Object retrieveOption(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }
}
