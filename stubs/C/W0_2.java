// Stand-in for CameraX's use-case config builder interface.
package C;

public interface W0_2 {
    n0_2 q();

    X0_2 x();
}
