// Stand-in for the Flutter embedding's scribe handler: the input method manager and its view.
package g1;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class h_2 {
    public final InputMethodManager Y;
    public final View Z;

    public h_2(InputMethodManager inputMethodManager, View view) {
        this.Y = inputMethodManager;
        this.Z = view;
    }
}
