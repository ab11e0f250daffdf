package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class NamePair extends ParcelableBase {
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
        // Field ids 2 and 3 must match the cases in NamePairCreator; every class here passes 20293
        // as the header id.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.first);
        ParcelWriter.writeString(parcel, 3, this.second);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
    
    static {
        CREATOR = new NamePairCreator();
    }
}
