package app.location;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import maps.model.aidl.ParcelUtils;

/**
 * Reads and writes the parcelables of the location binder calls, as the maps proxies do
 * ({@link ParcelUtils}: a leading int says whether a value follows, 0 = null).
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return ParcelUtils.readTypedValue(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        ParcelUtils.writeTypedValue(parcel, value);
    }

    /** Fails when a call's data was not read to its end. */
    public static void checkEndOfParcel(Parcel parcel) {
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
