// Stand-in for CameraX's use-case config interface, with its use-case-type option key.
package C;

public interface X0_2 extends n0_2 {
    String D = "camerax.useCaseConfigType";
}
