// Stand-in for the Flutter embedding's method-call result: records the one reply a call gets.
package A3;

import app.callback.ResultCallback;

public final class p_2 implements Z3.q_2, ResultCallback {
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

    public void a(String code, String message, Object details) {
        reply("error", java.util.Arrays.asList(code, message, details));
    }

    public void b(Object value) {
        reply("success", value);
    }

    public void c() {
        reply("notImplemented", null);
    }

    @Override
    public void success(Object value) {
        b(value);
    }

    @Override
    public String toString() {
        return kind + (value == null ? "" : " " + value);
    }
}
