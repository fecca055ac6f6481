// Stand-in for Firebase Analytics' stored boolean value.
package com.google.android.gms.measurement.internal;

public final class StoredBoolean {
    private boolean value;

    public void set(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }
}
