// Stand-in for the geolocator plugin's error callback interface.
package W0;

public interface a_2 {
    void b(b_2 error);
}
