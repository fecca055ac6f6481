// Stand-in for the concurrent-futures completer: completes once with a value or an error.
package androidx.concurrent.futures;

public final class Completer {
    public boolean done;
    public Object value;
    public Throwable error;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean setException(Throwable t) {
        if (done) {
            return false;
        }
        done = true;
        error = t;
        return true;
    }
}
