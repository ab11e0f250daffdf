/*
 * Rebuilds an ItemRecord from a SafeParcel-formatted Parcel. Field 2 is the name string, and
 * fields 3 and 5 are nested objects decoded through Measurement.CREATOR and LongRange.CREATOR; id
 * 4 falls to the default branch like any other id.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ItemRecord back by the field ids its writeToParcel uses; unknown ids are skipped.
 */
public final class ItemRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        Measurement location = null;
        LongRange detail = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char) header) {
                case 2: {
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    // The given CREATOR decodes the nested object, and the reader then sits past
                    // that field, so the loop goes on with the next header; if id 3 never appears,
                    // location stays null.
                    location = SafeParcelReader.createParcelable(parcel, header, Measurement.CREATOR);
                    break;
                }
                case 5: {
                    detail = SafeParcelReader.createParcelable(parcel, header, LongRange.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ItemRecord(name, location, detail);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new ItemRecord[n];
    }
}
