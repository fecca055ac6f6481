// Stand-in for the geolocator plugin's error codes.
package W0;

public enum b_2 {
    locationServicesDisabled
}
