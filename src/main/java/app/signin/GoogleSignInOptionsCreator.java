/*
 * Rebuilds a GoogleSignInOptions from a SafeParcel-encoded Parcel using the same loop as the
 * account creator: the object header bounds the read, the low 16 bits of each field header pick
 * one of ids 1 to 10, and the header goes to the matching SafeParcelReader call. Scopes and
 * extensions arrive as typed lists, the account as a parcelable and ids 4 to 6 as booleans. After
 * ensureAtEnd the values go to the GoogleSignInOptions constructor, with the extension list first
 * passed through GoogleSignInOptions.A.
 */
package app.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals are named after the parcel field ids they are read from
        String field7 = null;
        Account account = null;
        String field8 = null;
        ArrayList extensions = null;
        ArrayList scopes = null;
        String field10 = null;
        // Absent fields keep these defaults: false for the three flags, 0 for id 1 and null for
        // the rest.
        boolean field5 = false;
        boolean field6 = false;
        int field1 = 0;
        boolean field4 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for example id 9
            // routes to the extension list reader.
            switch ((char) readInt) {
                case 1:
                    field1 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    scopes = SafeParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, readInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their size so the next header is read at the
                    // right position.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInOptions(field1, scopes, account, field4, field5, field6, field7, field8, GoogleSignInOptions.A(extensions), field10);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoogleSignInOptions[i];
    }
}
