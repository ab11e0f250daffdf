package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;

public final class PaymentAddressCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PaymentAddress[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        String token = null;
        String tokenType = null;
        String accountId = null;
        UserAddress address = null;
        int status = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    token = SafeParcelReader.f(parcel, header);
                    break;
                case '\u0002':
                    tokenType = SafeParcelReader.f(parcel, header);
                    break;
                case '\u0003':
                    accountId = SafeParcelReader.f(parcel, header);
                    break;
                case '\u0004':
                    status = SafeParcelReader.q(parcel, header);
                    break;
                case '\u0005':
                    address = SafeParcelReader.e(parcel, header, UserAddress.CREATOR);
                    break;
                default:
                    SafeParcelReader.t(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        return new PaymentAddress(token, tokenType, accountId, status, address);
    }
}
