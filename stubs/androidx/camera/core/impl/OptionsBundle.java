// Stand-in for CameraX's immutable options bundle.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class OptionsBundle implements Config {
    private final Map<Object, Object> options;

    private OptionsBundle(Map<Object, Object> options) {
        this.options = options;
    }

    public static OptionsBundle from(MutableOptionsBundle source) {
        return new OptionsBundle(new HashMap<>(source.options));
    }

    @Override
    public Object retrieveOption(Object key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }
}
