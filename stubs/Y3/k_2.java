// Stand-in for the Flutter embedding's platform view touch; the stand-in keeps the view id only.
package Y3;

public final class k_2 {
    public final int a;

    public k_2(Integer viewId, Number downTime, Number eventTime, Integer action, Integer pointerCount,
            Object pointerProperties, Object pointerCoords, Integer metaState, Integer buttonState,
            float xPrecision, float yPrecision, Integer deviceId, Integer edgeFlags, Integer source,
            Integer flags, long motionEventId) {
        this.a = viewId;
    }
}
