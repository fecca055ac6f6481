// Stand-in for Firebase Analytics' session tracker: counts expired sessions.
package com.google.android.gms.measurement.internal;

public final class SessionTracker {
    public int expiredSessions;

    public void onSessionExpired() {
        expiredSessions++;
    }
}
