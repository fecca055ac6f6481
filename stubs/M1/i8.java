// Stand-in for CameraX's logger.
package M1;

import android.util.Log;

public final class i8 {
    public static void d(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
