// Stand-in for the geolocator plugin's location client: context and its callbacks.
package com.baseflow.geolocator.location;

public final class LocationClient {
    public android.content.Context context;
    public LocationCallbacks callbacks;
}
