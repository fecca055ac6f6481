// Stand-in for CameraX's future callback interface.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
