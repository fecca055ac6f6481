package app.bridge;

import android.os.IBinder;
import android.os.IInterface;

/** Client for a bound service: hands out a proxy over the service's binder. */
public final class ServiceClient extends w1.e_2 {
    private final IBinder binder;

    public ServiceClient(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IInterface t() {
        return new ServiceProxy(binder);
    }
}
