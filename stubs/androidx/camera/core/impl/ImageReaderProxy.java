// Stand-in for CameraX's image reader proxy interface.
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    int getImageFormat();

    void close();

    int getMaxImages();

    ImageProxy acquireNextImage();

    int getHeight();

    android.view.Surface getSurface();

    int getWidth();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    void clearOnImageAvailableListener();
}
