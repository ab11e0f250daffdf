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
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        String tokenType = null;
        String accountId = null;
        UserAddress address = null;
        int status = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0002':
                    tokenType = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    accountId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                case '\u0005':
                    address = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PaymentAddress(token, tokenType, accountId, status, address);
    }
}
