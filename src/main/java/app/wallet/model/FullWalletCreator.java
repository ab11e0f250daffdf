package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;

public final class FullWalletCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new FullWallet[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals are named after their parcel field ids.
        String field2 = null;
        String field3 = null;
        AppDatabase field4 = null;
        String field5 = null;
        WalletAddress field6 = null;
        WalletAddress field7 = null;
        String[] field8 = null;
        UserAddress field9 = null;
        UserAddress field10 = null;
        WalletError[] field11 = null;
        WalletPaymentToken field12 = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0003':
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0004':
                    field4 = SafeParcelReader.createParcelable(parcel, header, AppDatabase.CREATOR);
                    break;
                case '\u0005':
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    field6 = SafeParcelReader.createParcelable(parcel, header, WalletAddress.CREATOR);
                    break;
                case '\u0007':
                    field7 = SafeParcelReader.createParcelable(parcel, header, WalletAddress.CREATOR);
                    break;
                case '\b':
                    field8 = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case '\t':
                    field9 = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                case '\n':
                    field10 = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                case '\u000b':
                    field11 = SafeParcelReader.createTypedArray(parcel, header, WalletError.CREATOR);
                    break;
                case '\f':
                    field12 = SafeParcelReader.createParcelable(parcel, header, WalletPaymentToken.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FullWallet(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12);
    }
}
