// Stand-in for the concurrent-futures completer: completes once with a value or an error.
package T;

public final class h_2 {
    public boolean done;
    public Object value;
    public Throwable error;

    public synchronized boolean a(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean b(Throwable t) {
        if (done) {
            return false;
        }
        done = true;
        error = t;
        return true;
    }
}
