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
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> networks = null;
        boolean supportsCards = true;
        boolean requireAuth = false;
        int mode = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case '\u0001':
                    networks = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case '\u0002':
                    supportsCards = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0003':
                    requireAuth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0004':
                    mode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WalletOptions(networks, supportsCards, requireAuth, mode);
    }
}
