// Stand-in for CameraX's read-only config interface.
package androidx.camera.core.impl;

public interface Config {
    Object retrieveOption(Object key, Object defaultValue);
}
