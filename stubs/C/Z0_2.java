// Stand-in for CameraX's use-case type enum.
package C;

public enum Z0_2 {
    STREAM_SHARING
}
