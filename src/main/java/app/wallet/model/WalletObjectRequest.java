/*
 * Parcelable request carrying a version, an account id and a CommonWalletObject, written under ids
 * 1, 3 and 4; id 2 is never written. The no-argument constructor fixes version at 3. The
 * four-argument constructor adapts payloads from older versions.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

public final class WalletObjectRequest extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletObjectRequest> CREATOR = new WalletObjectRequestCreator();
    public String accountId;
    public CommonWalletObject walletObject;
    public final int version;

    public WalletObjectRequest() {
        version = 3;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeString(dest, 3, accountId, false);
        SafeParcelWriter.writeParcelable(dest, 4, walletObject, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    /**
     * Example: with version 2 the walletObject argument is ignored and a new object whose b field
     * holds legacyId is stored; with version 3 or above walletObject is kept and legacyId is
     * dropped.
     */
    public WalletObjectRequest(int version, String legacyId, String accountId, CommonWalletObject walletObject) {
        this.version = version;
        this.accountId = accountId;
        // Versions before 3 carry only an id, wrapped in a new wallet object.
        if (version < 3) {
            CommonWalletObject legacyObject = new CommonWalletObject();
            legacyObject.b = legacyId;
            this.walletObject = legacyObject;
        } else {
            this.walletObject = walletObject;
        }
    }
}
