// Stand-in for the Flutter embedding's platform view creation request.
package io.flutter.embedding.engine.systemchannels;

import java.nio.ByteBuffer;

public final class PlatformViewCreationRequest {
    public final int viewId;
    public final String viewType;
    /**
     * Mutable here, unlike Flutter's final fields, so the handler's resize, offset and
     * setDirection rewrite them.
     */
    public double top;
    public double left;
    public double width;
    public double height;
    public int direction;
    public final PlatformViewDisplayMode displayMode;
    public final ByteBuffer params;

    public PlatformViewCreationRequest(int id, String viewType, double top, double left, double width, double height, int direction, PlatformViewDisplayMode mode, ByteBuffer params) {
        this.viewId = id;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.displayMode = mode;
        this.params = params;
    }
}
