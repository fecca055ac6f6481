// Stand-in for the geolocator plugin's location request callbacks.
package X0;

public final class c_2 {
    public W0.a_2 g_2;
}
