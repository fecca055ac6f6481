// Stand-in for CameraX's stream-sharing use case (only its class is used).
package androidx.camera.core.streamsharing;

public final class StreamSharing {
}
