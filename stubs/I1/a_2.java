// Stand-in for Play services' base binder proxy.
package I1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final String d;
    private final IBinder remote;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.d = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    // One-way call; the answer comes back through the callback binder in the data.
    public void c(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
