// Stand-in for the geolocator plugin's location request callbacks.
package com.baseflow.geolocator.location;

import com.baseflow.geolocator.errors.ErrorCallback;

public final class LocationCallbacks {
    public ErrorCallback errorCallback;
}
