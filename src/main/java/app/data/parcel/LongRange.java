package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class LongRange extends ParcelableBase {
    
    @RecentlyNonNull
    public static final Parcelable.Creator<LongRange> CREATOR;
    public long start;
    public long end;
    
    /**
     * The empty constructor leaves start and end at 0.
     */
    public LongRange() {
    }
    
    public LongRange(final long start, final long end) {
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fields 2 and 3 hold start and end as longs; nothing checks that start <= end.
        ParcelWriter.writeLong(parcel, 2, start);
        ParcelWriter.writeLong(parcel, 3, end);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new LongRangeCreator();
    }
}
