// Stand-in for Play services' task success listener interface.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object value);
}
