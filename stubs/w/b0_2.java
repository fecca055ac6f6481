// Stand-in for CameraX's image proxy interface.
package w;

public interface b0_2 {
    int getWidth();

    int getHeight();

    a0_2 k();
}
