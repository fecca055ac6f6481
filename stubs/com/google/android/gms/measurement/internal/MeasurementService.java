// Stand-in for Firebase Analytics' measurement service: holds its components.
package com.google.android.gms.measurement.internal;

public final class MeasurementService {
    public boolean enabled;
    public MeasurementConfig config = new MeasurementConfig();
    public MeasurementSettings settings = new MeasurementSettings();
    public MeasurementLogger logger = new MeasurementLogger("Measurement");
    public EventLogger events = new EventLogger();
    public final SessionTracker sessionTracker = new SessionTracker();

    public MeasurementService(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    private static void need(Object c, String name) {
        if (c == null) {
            throw new IllegalStateException("Component not created: " + name);
        }
    }

    public static void requireSettings(Object settings) {
        need(settings, "settings");
    }

    public static void requireEvents(Object events) {
        need(events, "events");
    }

    public static void requireLogger(Object logger) {
        need(logger, "logger");
    }
}
