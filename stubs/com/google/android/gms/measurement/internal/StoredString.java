// Stand-in for Firebase Analytics' stored string value.
package com.google.android.gms.measurement.internal;

public final class StoredString {
    private String value;

    public void set(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
