// Stand-in for the geolocator plugin's location client: context and its callbacks.
package X0;

public final class b_2 {
    public android.content.Context b;
    public c_2 c;
}
