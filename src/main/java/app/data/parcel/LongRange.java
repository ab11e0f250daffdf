/*
 * Mutable pair of long values written as SafeParcel fields 2 and 3. A default instance holds 0 for
 * both, and nothing checks that start is before end. CompoundRecord, ItemRecord and the wallet
 * object embed it.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LongRange extends AbstractSafeParcelable {
    
    @RecentlyNonNull
    public static final Parcelable.Creator<LongRange> CREATOR;
    public long start;
    public long end;
    
    public LongRange() {
    }
    
    public LongRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        // Longs are always written, even when 0, since a primitive has no null to leave out.
        SafeParcelWriter.writeLong(parcel, 2, start);
        SafeParcelWriter.writeLong(parcel, 3, end);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new LongRangeCreator();
    }
}
