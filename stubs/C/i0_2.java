// Stand-in for CameraX's image-available listener interface.
package C;

public interface i0_2 {
    void a(j0_2 reader);
}
