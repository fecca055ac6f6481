// Stand-in for Play services' parcel helpers.
package com.google.android.gms.internal.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void writeStrongBinder(Parcel p, IBinder binder) {
        p.writeStrongBinder(binder);
    }

    // A presence flag, then the value.
    public static void writeParcelable(Parcel p, Parcelable value) {
        if (value == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            value.writeToParcel(p, 0);
        }
    }
}
