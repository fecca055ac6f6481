// Stand-in for the Flutter embedding's scribe handler: the input method manager and its view.
package io.flutter.plugin.editing;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ScribePlugin {
    public final InputMethodManager inputMethodManager;
    public final View view;

    public ScribePlugin(InputMethodManager inputMethodManager, View view) {
        this.inputMethodManager = inputMethodManager;
        this.view = view;
    }
}
