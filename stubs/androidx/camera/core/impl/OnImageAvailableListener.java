// Stand-in for CameraX's image-available listener interface.
package androidx.camera.core.impl;

public interface OnImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
