// Stand-in for the Flutter renderer: whether it renders, and to which surface.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public final class FlutterRenderer {
    public boolean rendering;
    public Surface surface;

    public void startRenderingToSurface(Surface surface) {
        this.surface = surface;
        this.rendering = true;
    }

    public void stopRenderingToSurface(Surface surface) {
        this.surface = null;
        this.rendering = false;
    }
}
