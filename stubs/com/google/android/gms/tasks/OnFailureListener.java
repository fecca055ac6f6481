// Stand-in for Play services' task failure listener interface.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    // Named apart from FutureCallback.onFailure(Throwable), which DelegatingAdapter also
    // implements.
    void onTaskFailure(Exception e);
}
