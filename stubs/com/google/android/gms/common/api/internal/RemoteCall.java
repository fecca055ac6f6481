// Stand-in for Play services' remote call interface: runs one call on a client.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object completionSource);
}
