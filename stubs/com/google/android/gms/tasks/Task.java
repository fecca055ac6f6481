// Stand-in for Play services' task: completes once with a result or an exception.
package com.google.android.gms.tasks;

public final class Task {
    public boolean done;
    public Object result;
    public Exception error;

    public synchronized boolean complete(Object result, Exception error) {
        if (done) {
            return false;
        }
        done = true;
        this.result = result;
        this.error = error;
        return true;
    }
}
