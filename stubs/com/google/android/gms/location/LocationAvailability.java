// Stand-in for Play services' location availability: keeps its status code.
package com.google.android.gms.location;

public final class LocationAvailability {
    public int locationStatus;
}
