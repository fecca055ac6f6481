// Stand-in for CameraX's observable observer interface.
package androidx.camera.core.impl;

public interface Observer {
    void onNewData(Object value);

    void onError(Throwable t);
}
