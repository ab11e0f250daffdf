package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class IdentifierPair extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<IdentifierPair> CREATOR;
    public final String identifier;
    public final String token;
    
    public IdentifierPair(@RecentlyNonNull String identifier, @RecentlyNonNull String token) {
        this.identifier = identifier;
        this.token = token;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Field 2 holds identifier and field 3 holds token; i is reused for the header position,
        // so the incoming flags are lost after this line.
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.identifier);
        ParcelWriter.writeString(parcel, 3, this.token);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new IdentifierPairCreator();
    }
}
