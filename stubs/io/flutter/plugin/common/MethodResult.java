// Stand-in for the Flutter embedding's method-call result: records the one reply a call gets.
package io.flutter.plugin.common;

import app.callback.ResultCallback;

public final class MethodResult implements Result, ResultCallback {
    /** "success", "error" or "notImplemented"; null until the reply. */
    public String kind;
    /** The success value, or for an error the list [code, message, details]. */
    public Object value;

    private synchronized void reply(String kind, Object value) {
        if (this.kind != null) {
            throw new IllegalStateException("Reply already submitted");
        }
        this.kind = kind;
        this.value = value;
    }

    public void error(String code, String message, Object details) {
        // Flutter encodes an error reply for Dart; here it stays a plain list.
        reply("error", java.util.Arrays.asList(code, message, details));
    }

    @Override
    public void success(Object value) {
        reply("success", value);
    }

    public void notImplemented() {
        reply("notImplemented", null);
    }

    @Override
    public String toString() {
        return kind + (value == null ? "" : " " + value);
    }
}
