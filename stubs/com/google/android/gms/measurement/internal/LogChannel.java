// Stand-in for Firebase Analytics' log channel: records the lines it gets.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class LogChannel {
    public final List<String> lines = new ArrayList<>();

    public void log(String message) {
        lines.add(message);
    }

    public void log(Object value, String message) {
        lines.add(message + ": " + value);
    }
}
