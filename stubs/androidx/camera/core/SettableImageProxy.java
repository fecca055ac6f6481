// Stand-in for CameraX's settable image proxy: an image with its own size and info.
package androidx.camera.core;

import android.util.Size;

public final class SettableImageProxy implements ImageProxy {
    public final ImageProxy image;
    private final Size size;
    private final ImageInfo info;

    public SettableImageProxy(ImageProxy image, Size size, ImmutableImageInfo info) {
        this.image = image;
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public ImageInfo getImageInfo() {
        return info;
    }
}
