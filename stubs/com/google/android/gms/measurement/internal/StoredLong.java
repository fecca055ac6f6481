// Stand-in for Firebase Analytics' stored long value.
package com.google.android.gms.measurement.internal;

public final class StoredLong {
    private long value;

    public void set(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }
}
