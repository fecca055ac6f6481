// Stand-in for Play services' task failure listener interface.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onTaskFailure(Exception e);
}
