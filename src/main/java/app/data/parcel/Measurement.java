/*
 * Carries a count, unit, double value, label, timestamp and status, and writes them as SafeParcel
 * fields 2 through 7 in that order. The no-argument constructor sets count, status and value to -1
 * and leaves the strings null and the timestamp 0. ItemRecord embeds one as its field 3.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Measurement extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Measurement> CREATOR;
    /**
     * count, status and value are final, so only a constructor sets them, while label, timestamp
     * and unit can change later.
     */
    public final int status;
    public String label;
    public long timestamp;
    public final int count;
    public final double value;
    public String unit;
    
    public Measurement() {
        this.count = -1;
        this.status = -1;
        this.value = -1.0;
    }
    
    public Measurement(final int count, final String unit, final double value, final String label, final long timestamp, final int status) {
        this.count = count;
        this.unit = unit;
        this.value = value;
        this.label = label;
        this.timestamp = timestamp;
        this.status = status;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        SafeParcelWriter.writeString(parcel, 3, this.unit, false);
        final int i2 = 7;
        // Header of field 4 with an 8-byte payload.
        parcel.writeInt(524292);
        // The double payload must directly follow the raw header above, so these two writes have
        // to stay together and in this order.
        parcel.writeDouble(this.value);
        SafeParcelWriter.writeString(parcel, 5, this.label, false);
        // Primitive fields 2, 4, 6 and 7 are always present, and only the strings at 3 and 5 are
        // dropped when null.
        SafeParcelWriter.writeLong(parcel, 6, timestamp);
        SafeParcelWriter.writeInt(parcel, i2, status);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new MeasurementCreator();
    }
}
