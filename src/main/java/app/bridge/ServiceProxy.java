package app.bridge;

import android.os.IBinder;

/** Proxy for the remote service interface. */
public final class ServiceProxy extends I1.a_2 {
    public static final String DESCRIPTOR = "app.bridge.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
