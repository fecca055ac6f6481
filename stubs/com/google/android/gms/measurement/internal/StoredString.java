// Stand-in for Firebase Analytics' stored string value.
package com.google.android.gms.measurement.internal;

public final class StoredString {
    private String v;

    public void set(String value) {
        v = value;
    }

    public String get() {
        return v;
    }
}
