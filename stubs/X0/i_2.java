// Stand-in for the geolocator plugin's location service check.
package X0;

import android.content.Context;
import android.location.LocationManager;

public final class i_2 {
    public static boolean f(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }
}
