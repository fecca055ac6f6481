// Stand-in for Firebase Analytics' config: flag values, each falling back to its default.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementConfig {
    public final Map<Flag, Boolean> flags = new HashMap<>();

    public boolean isEnabled(String unused, Flag flag) {
        Boolean v = flags.get(flag);
        return v != null ? v : flag.defaultValue;
    }
}
