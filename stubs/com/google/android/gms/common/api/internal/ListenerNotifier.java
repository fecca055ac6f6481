// Stand-in for Play services' listener notifier interface.
package com.google.android.gms.common.api.internal;

public interface ListenerNotifier {
    void notifyListener(Object listener);
}
