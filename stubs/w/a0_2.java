// Stand-in for CameraX's image info interface.
package w;

public interface a0_2 {
    long d();
}
