// Stand-in for Firebase Analytics' stored boolean value.
package com.google.android.gms.measurement.internal;

public final class StoredBoolean {
    private boolean v;

    public void set(boolean value) {
        v = value;
    }

    public boolean get() {
        return v;
    }
}
