/*
 * Writes and reads nullable Parcelables and binder interfaces in one fixed layout, so readers and
 * writers agree on it.
 */
package maps.model.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers shared by the maps proxies: typed values carry a leading presence flag.
 */
public final class ParcelUtils {
    public static final int flags = 0;

    private ParcelUtils() {
    }

    /**
     * A 0 flag gives null; any other value lets creator read the object from the bytes that
     * follow.
     */
    public static Parcelable readTypedValue(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeTypedValue(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    /**
     * A null interface is written as a null binder.
     */
    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
