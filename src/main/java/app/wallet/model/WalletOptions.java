/*
 * Parcelable option set of an integer list, two flags and an int mode, written under ids 1 to 4.
 * WalletOptionsCreator reads them back and starts supportsCards at true. A parcel without id 2
 * therefore still yields true, the same value the no-argument constructor sets.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class WalletOptions extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletOptions> CREATOR = new WalletOptionsCreator();
    public ArrayList<Integer> networks;
    public final boolean supportsCards;
    public boolean requireAuth;
    public int mode;

    public WalletOptions() {
        supportsCards = true;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeIntegerList(dest, 1, networks, false);
        SafeParcelWriter.writeBoolean(dest, 2, supportsCards);
        SafeParcelWriter.writeBoolean(dest, 3, requireAuth);
        SafeParcelWriter.writeInt(dest, 4, mode);
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    /**
     * supportsCards is final, so this constructor and the no-argument one are the only places that
     * set it.
     */
    public WalletOptions(ArrayList<Integer> networks, boolean supportsCards, boolean requireAuth, int mode) {
        this.networks = networks;
        this.supportsCards = supportsCards;
        this.requireAuth = requireAuth;
        this.mode = mode;
    }
}
