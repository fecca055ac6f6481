// Stand-in for CameraX's settable image proxy: an image with its own size and info.
package w;

import android.util.Size;

public final class m0 implements b0_2 {
    public final b0_2 image;
    private final Size size;
    private final a0_2 info;

    public m0(b0_2 image, Size size, G.c_2 info) {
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
    public a0_2 k() {
        return info;
    }
}
