package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WalletErrorCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new WalletError[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String domain = null;
        String message = null;
        int errorType = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    domain = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    errorType = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WalletError(domain, message, errorType);
    }
}
