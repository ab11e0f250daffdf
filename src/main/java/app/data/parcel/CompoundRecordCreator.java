/*
 * Rebuilds a CompoundRecord from a SafeParcelReader-framed parcel. validateObjectHeader returns
 * the position where the object ends, and the loop reads field headers until that position. Ids 2
 * and 3 are strings, 4 is a LongRange, and 5 and 6 are KeyValuePairs. A field missing from the
 * parcel stays null.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a CompoundRecord back by the field ids its writeToParcel uses; unknown ids are skipped.
 */
public final class CompoundRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        String code = null;
        LongRange range = null;
        KeyValuePair primary = null;
        KeyValuePair secondary = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits, which SafeParcelReader treats as the field
            // id.
            switch ((char) header) {
                case 2: {
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    code = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    range = SafeParcelReader.createParcelable(parcel, header, LongRange.CREATOR);
                    break;
                }
                case 5: {
                    primary = SafeParcelReader.createParcelable(parcel, header, KeyValuePair.CREATOR);
                    break;
                }
                case 6: {
                    secondary = SafeParcelReader.createParcelable(parcel, header, KeyValuePair.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws unless reading ended exactly at the object's end, so a malformed parcel fails
        // here instead of yielding a partial record.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CompoundRecord(name, code, range, primary, secondary);
    }

    @Override
    public final Object[] newArray(final int n) {
        // The array slots start out null, as Parcelable.Creator expects.
        return new CompoundRecord[n];
    }
}
