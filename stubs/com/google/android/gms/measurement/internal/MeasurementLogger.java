// Stand-in for Firebase Analytics' logger: keeps its tag and a channel of lines.
package com.google.android.gms.measurement.internal;

public final class MeasurementLogger {
    public final LogChannel channel = new LogChannel();
    private final String tag;

    public MeasurementLogger(String tag) {
        this.tag = tag;
    }

    public String getLogTag() {
        return tag;
    }
}
