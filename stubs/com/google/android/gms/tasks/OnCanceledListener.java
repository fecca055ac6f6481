// Stand-in for Play services' task cancellation listener interface.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
