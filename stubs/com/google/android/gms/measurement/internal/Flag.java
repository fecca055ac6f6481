// Stand-in for Firebase Analytics' feature flag with a default.
package com.google.android.gms.measurement.internal;

public final class Flag {
    public final String name;
    public final boolean defaultValue;

    public Flag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
