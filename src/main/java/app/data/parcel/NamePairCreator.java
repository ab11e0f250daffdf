/*
 * Reads a NamePair back from a SafeParcel-encoded Parcel. It loops over field headers until the
 * object's end offset, puts field 2 in the first string and field 3 in the second, and skips any
 * other field. It then checks that reading stopped exactly at the end.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamePairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its local null, so the resulting NamePair can
        // hold a null string.
        String key = null;
        String value = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Case order does not matter, since the low 16 bits of the header pick the field; for
            // example, a header whose low half is 3 fills value.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    value = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 2: {
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // key becomes first and value becomes second.
        return new NamePair(key, value);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new NamePair[n];
    }
}
