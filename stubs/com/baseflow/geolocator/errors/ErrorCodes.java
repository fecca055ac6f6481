// Stand-in for the geolocator plugin's error codes.
package com.baseflow.geolocator.errors;

public enum ErrorCodes {
    /**
     * Only one code; geolocator's enum also has permissionDenied and more.
     */
    locationServicesDisabled
}
