// Stand-in for Play services' task completion source.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
    public final Task task = new Task();

    public boolean setResult(Object result) {
        // Returns false when already done; Play services' setResult throws instead.
        return task.complete(result, null);
    }

    public boolean setException(Exception e) {
        return task.complete(null, e);
    }
}
