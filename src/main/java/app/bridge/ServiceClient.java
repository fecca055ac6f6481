/*
 * Supplies the Play services base client with its service interface by wrapping the stored binder
 * in a ServiceProxy; each getService call makes a new proxy.
 */
package app.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.BaseGmsClient;

/** Client for a bound service: hands out a proxy over the service's binder. */
public final class ServiceClient extends BaseGmsClient {
    private final IBinder binder;

    public ServiceClient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IInterface getService() {
        return new ServiceProxy(binder);
    }
}
