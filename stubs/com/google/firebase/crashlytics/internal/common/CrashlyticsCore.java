// Stand-in for Crashlytics' core: keeps the controller that its settings continuation works on.
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsCore {
    public Object controller;

    public CrashlyticsCore(Object controller) {
        this.controller = controller;
    }
}
