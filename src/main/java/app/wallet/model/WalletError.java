/*
 * Parcelable error with a domain, a message and an integer type, written under ids 2, 3 and 4.
 * WalletErrorCreator reads them back into the three-argument constructor.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WalletError extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletError> CREATOR = new WalletErrorCreator();
    public String domain;
    public String message;
    public int errorType;

    public WalletError() {
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, domain, false);
        SafeParcelWriter.writeString(dest, 3, message, false);
        // Example: errorType 2 is written as 2, while 5 or -1 is written as 0; the field itself
        // keeps its value.
        int type = errorType;
        // Types other than 1, 2 and 3 are written as 0.
        SafeParcelWriter.writeInt(dest, 4, type != 1 && type != 2 ? (type != 3 ? 0 : 3) : type);
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    /**
     * A parcel read back yields the normalized type, since the creator takes id 4 as written.
     */
    public WalletError(@RecentlyNonNull String domain, @RecentlyNonNull String message, int errorType) {
        this.domain = domain;
        this.message = message;
        this.errorType = errorType;
    }
}
