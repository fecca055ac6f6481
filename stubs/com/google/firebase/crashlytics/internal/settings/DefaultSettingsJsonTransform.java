// Stand-in for Crashlytics' default settings transform: fixed defaults.
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import org.json.JSONObject;

public final class DefaultSettingsJsonTransform implements SettingsJsonTransform {
    public static final int CACHE_SECONDS = 3600;
    public final int kind;

    public DefaultSettingsJsonTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings buildFromJson(CurrentTimeProvider clock, JSONObject json) {
        return new Settings(clock.getCurrentTimeMillis() + CACHE_SECONDS * 1000L, CACHE_SECONDS);
    }
}
