// Stand-in for the platform-views resize-done callback: replies the new size.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodResult;

public final class PlatformViewBufferResized {
    public final int kind;
    private final MethodResult result;

    public PlatformViewBufferResized(int kind, MethodResult result) {
        this.kind = kind;
        this.result = result;
    }

    public void run(Object size) {
        result.success(size);
    }
}
