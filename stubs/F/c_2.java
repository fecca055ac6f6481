// Stand-in for CameraX's future callback interface.
package F;

public interface c_2 {
    void a(Object value);

    void A(Throwable t);
}
