/*
 * Rebuilds a LongRange from a SafeParcel-formatted Parcel by reading two longs, field 2 as start
 * and field 3 as end.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a LongRange back by the field ids its writeToParcel uses; unknown ids are skipped.
 */
public final class LongRangeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // objectEnd holds the object's end position, because the name end is taken by the second
        // long.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Both bounds default to 0, so a parcel without field 3 yields end 0 even when start is
        // larger; nothing here compares start with end.
        long start = 0;
        long end = 0;
        while (parcel.dataPosition() < objectEnd) {
            final int header = parcel.readInt();
            switch ((char) header) {
                case 2: {
                    start = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 3: {
                    end = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new LongRange(start, end);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new LongRange[n];
    }
}
