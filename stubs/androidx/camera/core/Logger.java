// Stand-in for CameraX's logger.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
    public static void w(String tag, String message, Throwable t) {
        // Always forwards to Log.w, unlike CameraX's Logger, which checks its minimum log level
        // first.
        Log.w(tag, message, t);
    }
}
