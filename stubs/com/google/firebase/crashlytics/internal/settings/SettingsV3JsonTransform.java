// Stand-in for Crashlytics' version 3 settings transform: reads the cache duration.
package com.google.firebase.crashlytics.internal.settings;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import org.json.JSONObject;

public final class SettingsV3JsonTransform implements SettingsJsonTransform {
    public final int kind;

    public SettingsV3JsonTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings buildFromJson(CurrentTimeProvider clock, JSONObject json) {
        int seconds = json.optInt("cache_duration", DefaultSettingsJsonTransform.CACHE_SECONDS);
        return new Settings(clock.getCurrentTimeMillis() + seconds * 1000L, seconds);
    }
}
