// Stand-in for CameraX's image info interface.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();
}
