package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        int startRegion = SafeParcelReader.validateObjectHeader(in);
        Status status = null;
        while (in.dataPosition() < startRegion) {
            int tagValue = in.readInt();
            if (((char) tagValue) != '\u0001') {
                SafeParcelReader.skipUnknownField(in, tagValue);
            } else {
                status = (Status) SafeParcelReader.createParcelable(in, tagValue, Status.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(in, startRegion);
        return new StatusResult(status);
    }
}
