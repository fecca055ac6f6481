/*
 * Carries one string across a binder call. writeToParcel and createFromParcel must mirror each
 * other, so the single payload string is written and read in the same order.
 */
package app.bridge;

import android.os.Parcel;
import android.os.Parcelable;

/** Request sent to the remote service: one string payload. */
public final class ServiceRequest implements Parcelable {
    public static final Creator<ServiceRequest> CREATOR = new Creator<ServiceRequest>() {
        @Override
        public ServiceRequest createFromParcel(Parcel in) {
            // Rebuilds a request by reading the one string that writeToParcel wrote.
            return new ServiceRequest(in.readString());
        }

        @Override
        public ServiceRequest[] newArray(int size) {
            return new ServiceRequest[size];
        }
    };

    public final String payload;

    public ServiceRequest(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        // Zero flags that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(payload);
    }
}
