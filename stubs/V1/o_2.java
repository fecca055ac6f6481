// Stand-in for Play services' task: completes once with a result or an exception.
package V1;

public final class o_2 {
    public boolean done;
    public Object result;
    public Exception error;

    public synchronized boolean s(Object result, Exception error) {
        if (done) {
            return false;
        }
        done = true;
        this.result = result;
        this.error = error;
        return true;
    }
}
