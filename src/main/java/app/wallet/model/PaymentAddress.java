/*
 * Parcelable record of a token, token type, account id, integer status and a UserAddress, written
 * in the SafeParcel format under ids 1 to 5. PaymentAddressCreator reads those ids back and passes
 * them to the five-argument constructor in the same order. Unknown ids are skipped, and a missing
 * status reads as 0.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class PaymentAddress extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<PaymentAddress> CREATOR = new PaymentAddressCreator();
    public String token;
    public String tokenType;
    public String accountId;
    public int status;
    public UserAddress address;

    public PaymentAddress() {
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, token, false);
        SafeParcelWriter.writeString(dest, 2, tokenType, false);
        SafeParcelWriter.writeString(dest, 3, accountId, false);
        SafeParcelWriter.writeInt(dest, 4, status);
        // The address is written through its own writeToParcel with the same flags, and left out
        // when null.
        SafeParcelWriter.writeParcelable(dest, 5, address, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    public PaymentAddress(String token, String tokenType, String accountId, int status, UserAddress address) {
        this.token = token;
        this.tokenType = tokenType;
        this.accountId = accountId;
        this.status = status;
        this.address = address;
    }
}
