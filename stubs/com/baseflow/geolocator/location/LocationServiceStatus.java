// Stand-in for the geolocator plugin's location service check.
package com.baseflow.geolocator.location;

import android.content.Context;
import android.location.LocationManager;

public final class LocationServiceStatus {
    public static boolean isEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }
}
