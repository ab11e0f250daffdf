package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MaskedWalletDataCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new MaskedWalletData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> supportedNetworks = null;
        String merchantName = null;
        String merchantId = null;
        ArrayList<Integer> allowedMethods = null;
        String currencyCode = null;
        boolean requireAuth = false;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0002':
                    supportedNetworks = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case '\u0004':
                    merchantName = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    merchantId = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    allowedMethods = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case '\u0007':
                    requireAuth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\b':
                    currencyCode = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MaskedWalletData(supportedNetworks, merchantName, merchantId, allowedMethods, requireAuth, currencyCode);
    }
}
