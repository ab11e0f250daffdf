/*
 * Rebuilds an AppDatabase from a SafeParcel-encoded parcel, reading tagged fields in any order
 * until the object's end position.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

import app.entries.ParcelEntry;

public final class DataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AppDatabase[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        // validateObjectHeader returns the position where this object's data ends, and the loop
        // reads field headers until it gets there.
        int startRegion = SafeParcelReader.validateObjectHeader(in);
        IndexedListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        // Fields absent from the parcel keep these defaults: an empty list, null strings and
        // parcelable, and zero integers.
        List poiList = RegularImmutableList.EMPTY_LIST;
        String requestDir = null;
        String dbPath = null;
        String metaId = null;
        AppDatabase hotSpot = null;
        int specVersion = 0;
        int requestDataVersion = 0;
        int priority = 0;
        while (in.dataPosition() < startRegion) {
            int tagValue = in.readInt();
            // The low 16 bits of the header are the field id, and the reader calls use the rest of
            // the header to find the field's size.
            switch ((char) tagValue) {
                case 1:
                    specVersion = SafeParcelReader.readInt(in, tagValue);
                    break;
                case 2:
                    requestDataVersion = SafeParcelReader.readInt(in, tagValue);
                    break;
                case 3:
                    requestDir = SafeParcelReader.createString(in, tagValue);
                    break;
                case 4:
                    dbPath = SafeParcelReader.createString(in, tagValue);
                    break;
                case 5:
                    priority = SafeParcelReader.readInt(in, tagValue);
                    break;
                case 6:
                    metaId = SafeParcelReader.createString(in, tagValue);
                    break;
                case 7:
                    hotSpot = (AppDatabase) SafeParcelReader.createParcelable(in, tagValue, AppDatabase.CREATOR);
                    break;
                case 8:
                    poiList = SafeParcelReader.createTypedList(in, tagValue, ParcelEntry.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their size, so a parcel carrying extra fields
                    // still reads.
                    SafeParcelReader.skipUnknownField(in, tagValue);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(in, startRegion);
        // Constructor order differs from id order: priority (id 5) comes after metaId (id 6), and
        // poiList comes before hotSpot. A parcel with only ids 1 and 3 gives
        // AppDatabase(specVersion, 0, requestDir, null, null, 0, empty list, null).
        return new AppDatabase(specVersion, requestDataVersion, requestDir, dbPath, metaId, priority, poiList, hotSpot);
    }
}
