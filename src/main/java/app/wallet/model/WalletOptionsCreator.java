package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class WalletOptionsCreator implements Parcelable.Creator {
    public WalletOptionsCreator() {
    }

    @Override
    public final Object[] newArray(int size) {
        return new WalletOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        ArrayList<Integer> networks = null;
        boolean supportsCards = true;
        boolean requireAuth = false;
        int mode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case '\u0001':
                    networks = SafeParcelReader.d(parcel, header);
                    break;
                case '\u0002':
                    supportsCards = SafeParcelReader.l(parcel, header);
                    break;
                case '\u0003':
                    requireAuth = SafeParcelReader.l(parcel, header);
                    break;
                case '\u0004':
                    mode = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    SafeParcelReader.t(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new WalletOptions(networks, supportsCards, requireAuth, mode);
    }
}
