/*
 * Immutable pair of strings written as SafeParcel fields 2 and 3. NamePairCreator rebuilds it, and
 * LabelledItemList holds a list of them as its field 4.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NamePair extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<NamePair> CREATOR;
    public final String first;
    public final String second;
    
    public NamePair(@RecentlyNonNull String first, @RecentlyNonNull String second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // The flags argument goes unused because neither field is a nested Parcelable.
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
    
    static {
        CREATOR = new NamePairCreator();
    }
}
