package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class KeyValuePair extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<KeyValuePair> CREATOR;
    public String key;
    public String value;
    
    /**
     * The empty constructor leaves key and value null.
     */
    public KeyValuePair() {
    }
    
    public KeyValuePair(@RecentlyNonNull String key, @RecentlyNonNull String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Ids 2 and 3 carry key and value; the flags argument is overwritten by the header
        // position.
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.key);
        ParcelWriter.writeString(parcel, 3, this.value);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new KeyValuePairCreator();
    }
}
