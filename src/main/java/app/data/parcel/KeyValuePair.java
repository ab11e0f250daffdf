/*
 * Mutable pair of key and value strings, written as SafeParcel fields 2 and 3.
 * CommonWalletObjectCreator reads lists of these as fields 18 and 20, and CompoundRecord embeds
 * two of them.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class KeyValuePair extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<KeyValuePair> CREATOR;
    public String key;
    public String value;
    
    /**
     * Leaves both strings null, so writeToParcel then writes an object with a header and no
     * fields.
     */
    public KeyValuePair() {
    }
    
    public KeyValuePair(@RecentlyNonNull String key, @RecentlyNonNull String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // Parameter i is reused for the header offset, which must be the value later passed to
        // finishObjectHeader.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.key, false);
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new KeyValuePairCreator();
    }
}
