/*
 * Turns a binder callback from a remote service into the completion of a Play services task. The
 * remote side transacts code RESULT with an int status followed by a value. onTransact reads them
 * in that order and settles the TaskCompletionSource.
 */
package app.bridge;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binder the service calls back on (code 1) with a status and a value: status 0 completes the
 * task with the value, any other status fails it with the value as the message.
 */
public final class TaskResultCallback extends Binder {
    public static final int RESULT = 1;
    public final int kind;
    private final TaskCompletionSource source;

    public TaskResultCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Any other code is left to Binder's default handling.
        if (code != RESULT) {
            return super.onTransact(code, data, reply, flags);
        }
        int status = data.readInt();
        // The value is read with this class's loader so that parcelled app types can be rebuilt.
        Object value = data.readValue(getClass().getClassLoader());
        if (status == 0) {
            source.setResult(value);
        } else {
            source.setException(new IllegalStateException("Service call failed (" + status + "): " + value));
        }
        // Returning true marks the RESULT code as handled.
        return true;
    }
}
