// Stand-in for CameraX's image proxy interface.
package androidx.camera.core;

public interface ImageProxy {
    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();
}
