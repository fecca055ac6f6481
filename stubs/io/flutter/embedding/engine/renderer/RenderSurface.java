// Stand-in for the Flutter embedding's render surface interface.
package io.flutter.embedding.engine.renderer;

public interface RenderSurface {
    void resume();

    void detachFromRenderer();

    void attachToRenderer(FlutterRenderer renderer);
}
