/*
 * Holds a record made of two strings, a LongRange and two KeyValuePair values, and writes them to
 * a Parcel in SafeParcel format as fields 2 through 6. CommonWalletObjectCreator reads lists of
 * these through CREATOR as its field 11.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CompoundRecord extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<CompoundRecord> CREATOR = new CompoundRecordCreator();
    
    public final LongRange range;
    
    /**
     * The deprecated pair values are still written, as fields 6 and 5.
     */
    @Deprecated
    public final KeyValuePair secondary;
    
    public final String name;
    
    @Deprecated
    public final KeyValuePair primary;
    
    public final String code;
    
    public CompoundRecord(final String name, final String code, final LongRange range, final KeyValuePair primary, final KeyValuePair secondary) {
        this.name = name;
        this.code = code;
        this.range = range;
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Reserves room for the object's length and returns its offset, and finishObjectHeader
        // must get that offset after the last field to fill in the size.
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null value is left out of the parcel rather than written as an
        // explicit null entry.
        SafeParcelWriter.writeString(parcel, 2, name, false);
        SafeParcelWriter.writeString(parcel, 3, code, false);
        // i carries the caller's Parcelable write flags down to the nested objects.
        SafeParcelWriter.writeParcelable(parcel, 4, range, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, primary, i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, secondary, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
    
}
