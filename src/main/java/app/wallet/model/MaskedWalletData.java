/*
 * Parcelable holder of two integer lists, a merchant name and id, an auth flag and a currency
 * code, written in the SafeParcel format under ids 2 and 4 to 8. MaskedWalletDataCreator reads
 * those same ids back and passes them to the six-argument constructor. Any id the creator doesn't
 * know is skipped, and absent fields come back null or false.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class MaskedWalletData extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<MaskedWalletData> CREATOR = new MaskedWalletDataCreator();
    public ArrayList<Integer> supportedNetworks;
    public String merchantName;
    public String merchantId;
    public ArrayList<Integer> allowedMethods;
    public boolean requireAuth;
    public String currencyCode;

    /**
     * Leaves both lists and all strings null and requireAuth false; writeToParcel then omits every
     * null field.
     */
    public MaskedWalletData() {
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        // Id 3 is never written; the creator skips any id it doesn't know.
        SafeParcelWriter.writeIntegerList(dest, 2, supportedNetworks, false);
        SafeParcelWriter.writeString(dest, 4, merchantName, false);
        SafeParcelWriter.writeString(dest, 5, merchantId, false);
        SafeParcelWriter.writeIntegerList(dest, 6, allowedMethods, false);
        // Booleans are always written, so a false value is still present in the parcel.
        SafeParcelWriter.writeBoolean(dest, 7, requireAuth);
        SafeParcelWriter.writeString(dest, 8, currencyCode, false);
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    public MaskedWalletData(ArrayList<Integer> supportedNetworks, String merchantName, String merchantId, ArrayList<Integer> allowedMethods,
                             boolean requireAuth, String currencyCode) {
        this.supportedNetworks = supportedNetworks;
        this.merchantName = merchantName;
        this.merchantId = merchantId;
        this.allowedMethods = allowedMethods;
        this.requireAuth = requireAuth;
        this.currencyCode = currencyCode;
    }
}
