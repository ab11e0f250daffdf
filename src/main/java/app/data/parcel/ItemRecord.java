/*
 * Mutable record of a name, a Measurement and a deprecated LongRange, written as SafeParcel fields
 * 2, 3 and 5, with no field 4. The no-argument constructor leaves all three null, and then
 * writeToParcel emits only the object header, because null values are skipped.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ItemRecord extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ItemRecord> CREATOR = new ItemRecordCreator();
    @Deprecated
    public LongRange detail;
    public Measurement location;
    public String name;
    
    public ItemRecord() {
    }
    
    public ItemRecord(final String name, final Measurement location, final LongRange detail) {
        this.name = name;
        this.location = location;
        this.detail = detail;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, location, i, false);
        // Field number 4 is not written, so any reader must look up this value under number 5.
        SafeParcelWriter.writeParcelable(parcel, 5, detail, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
