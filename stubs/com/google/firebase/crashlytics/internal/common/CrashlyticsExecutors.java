// Stand-in for Crashlytics' executors holder.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public final class CrashlyticsExecutors {
    public final Executor executor;

    public CrashlyticsExecutors(Executor executor) {
        this.executor = executor;
    }
}
