// Stand-in for Crashlytics' clock.
package com.google.firebase.crashlytics.internal.common;

public class CurrentTimeProvider {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
