// Stand-in for Firebase Analytics' stored settings.
package com.google.android.gms.measurement.internal;

public final class MeasurementSettings {
    static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;
    public final StoredLong lastActivityTime = new StoredLong();
    public final StoredLong sessionId = new StoredLong();
    public final StoredBoolean startPending = new StoredBoolean();
    public final StoredString firstForegroundReason = new StoredString();

    // Expired once more than the timeout has passed since the last activity.
    public boolean isSessionExpired(long now) {
        return now - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }
}
