// Stand-in for Firebase Analytics' session manager owner: holds the measurement service.
package com.google.android.gms.measurement.internal;

public final class SessionManager {
    public Object measurement;
    public int activityUpdates;

    public SessionManager(Object measurement) {
        this.measurement = measurement;
    }

    public void requireMeasurement() {
        if (measurement == null) {
            throw new IllegalStateException("Measurement not set");
        }
    }

    // Records one activity update.
    public void recordActivity() {
        activityUpdates++;
    }
}
