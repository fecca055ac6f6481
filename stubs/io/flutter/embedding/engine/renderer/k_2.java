// Stand-in for the Flutter renderer: whether it renders, and to which surface.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public final class k_2 {
    public boolean rendering;
    public Surface surface;

    public void a(Surface surface) {
        this.surface = surface;
        this.rendering = true;
    }

    public void e(Surface surface) {
        this.surface = null;
        this.rendering = false;
    }
}
