// Stand-in for CameraX's observable observer interface.
package C;

public interface r0_2 {
    void o(Object value);

    void onError(Throwable t);
}
