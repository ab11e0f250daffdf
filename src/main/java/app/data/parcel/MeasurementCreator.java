/*
 * Rebuilds a Measurement from a SafeParcel-formatted Parcel with six fields, ids 2 to 7 in
 * constructor order: count, unit, value, label, timestamp and status. Each id has its own typed
 * read, and the values reach the constructor in that same order.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a Measurement back by the field ids its writeToParcel uses; unknown ids are skipped.
 */
public final class MeasurementCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Numbers default to 0 and strings to null, so an object written without some fields still
        // builds; for example, a parcel holding only ids 2 and 4 gives null unit and label and 0
        // timestamp and status.
        int count = 0;
        String unit = null;
        double value = 0.0;
        String label = null;
        long timestamp = 0;
        int status = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Fields may arrive in any order, since each header is dispatched on its id alone.
            switch ((char) header) {
                case 2: {
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    unit = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    value = SafeParcelReader.readDouble(parcel, header);
                    break;
                }
                case 5: {
                    label = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 7: {
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Measurement(count, unit, value, label, timestamp, status);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new Measurement[n];
    }
}
