/*
 * Pairs two strings and writes them as SafeParcel fields 2 and 3. CREATOR is assigned in a static
 * block, and CommonWalletObjectCreator reads lists of these as its field 19.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IdentifierPair extends AbstractSafeParcelable {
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
        // The flags parameter is reused to hold the header offset; no flags are needed because
        // only strings are written.
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.identifier, false);
        SafeParcelWriter.writeString(parcel, 3, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new IdentifierPairCreator();
    }
}
