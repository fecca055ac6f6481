// Stand-in for the Flutter embedding's platform view resize request.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformViewResizeRequest {
    public final int viewId;
    public final double width;
    public final double height;

    public PlatformViewResizeRequest(Integer id, Double width, Double height) {
        this.viewId = id;
        this.width = width;
        this.height = height;
    }
}
