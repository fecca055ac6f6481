// Stand-in for the geolocator plugin's error callback interface.
package com.baseflow.geolocator.errors;

public interface ErrorCallback {
    void onError(ErrorCodes error);
}
