// Stand-in for the Flutter embedding's platform view touch; the stand-in keeps the view id only.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformViewTouch {
    public final int viewId;

    public PlatformViewTouch(Integer viewId, Number downTime, Number eventTime, Integer action, Integer pointerCount,
            Object pointerProperties, Object pointerCoords, Integer metaState, Integer buttonState,
            float xPrecision, float yPrecision, Integer deviceId, Integer edgeFlags, Integer source,
            Integer flags, long motionEventId) {
        // Only the view id is kept, while Flutter's PlatformViewTouch stores every argument as a
        // field.
        this.viewId = viewId;
    }
}
