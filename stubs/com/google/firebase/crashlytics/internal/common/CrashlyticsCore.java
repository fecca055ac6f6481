// Stand-in for Crashlytics' settings continuation holder: keeps its controller.
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsCore {
    public Object controller;

    public CrashlyticsCore(Object Z) {
        this.controller = Z;
    }
}
