// Stand-in for the Flutter embedding's render surface view: the view, its renderer and its surface.
package io.flutter.embedding.android;

import android.view.Surface;
import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class RenderSurfaceView {
    public final View view;
    public FlutterRenderer renderer;
    public final Surface surface;

    public RenderSurfaceView(View view, Surface surface) {
        this.view = view;
        this.surface = surface;
    }
}
