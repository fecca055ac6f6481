// Stand-in for CameraX's use-case type enum.
package androidx.camera.core.impl;

public enum CaptureType {
    STREAM_SHARING
}
