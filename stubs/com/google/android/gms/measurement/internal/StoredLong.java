// Stand-in for Firebase Analytics' stored long value.
package com.google.android.gms.measurement.internal;

public final class StoredLong {
    private long v;

    public void set(long value) {
        v = value;
    }

    public long get() {
        return v;
    }
}
