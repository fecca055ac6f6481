// Stand-in for Play services' parcel helpers.
package I1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    public static void d(Parcel p, IBinder binder) {
        p.writeStrongBinder(binder);
    }

    // A presence flag, then the value.
    public static void c(Parcel p, Parcelable value) {
        if (value == null) {
            p.writeInt(0);
        } else {
            p.writeInt(1);
            value.writeToParcel(p, 0);
        }
    }
}
