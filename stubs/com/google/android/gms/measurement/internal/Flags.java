// Stand-in for Firebase Analytics' flag registry.
package com.google.android.gms.measurement.internal;

public final class Flags {
    public static final Flag SESSION_ELAPSED_REALTIME = new Flag("session_elapsed_realtime", false);
}
