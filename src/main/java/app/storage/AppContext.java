/*
 * Opens a named preferences file that is private to the app; each getPreferences call asks the
 * context again instead of keeping the result.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's context with its named preferences file.
 */
public final class AppContext {
    private final Context context;
    private final String name;

    public AppContext(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }
}
