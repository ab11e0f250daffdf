package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Strings are named after the parcel field ids they are read from
        String field4 = "";
        String field8 = field4;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == '\u0004') {
                field4 = SafeParcelReader.createString(parcel, readInt);
            } else if (c == '\u0007') {
                googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
            } else if (c != '\b') {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                field8 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccount(field4, googleSignInAccount, field8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }
}
