// Stand-in for Firebase Analytics' event logger: records user properties and events.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventLogger {
    public final Map<String, Object> userProperties = new HashMap<>();
    public final List<String> eventNames = new ArrayList<>();
    public final List<Bundle> eventParams = new ArrayList<>();

    public void setUserProperty(long ts, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    public void logEvent(long ts, long elapsed, Bundle params, String origin, String name) {
        eventNames.add(name);
        eventParams.add(params);
    }
}
