/*
 * Ties a remote binder to the interface descriptor, which the far side checks with
 * enforceInterface before it reads a call.
 */
package app.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.common.BaseProxy;

/** Proxy for the remote service interface. */
public final class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "app.bridge.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
