package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class LabelledItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList items = new ArrayList();
        String label = null;
        String description = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char c = (char)header;
            if (c != '\u0002') {
                if (c != '\u0003') {
                    if (c != '\u0004') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    else {
                        items = SafeParcelReader.createTypedList(parcel, header, NamePair.CREATOR);
                    }
                }
                else {
                    description = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                label = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LabelledItemList(label, description, items);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new LabelledItemList[n];
    }
}
