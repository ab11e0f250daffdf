/*
 * Rebuilds an IdentifierPair from a SafeParcel-formatted Parcel. createFromParcel reads field
 * headers up to the object's end, takes field 2 as identifier and field 3 as token, and then
 * constructs the pair. newArray gives the typed arrays that Parcelable needs.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a IdentifierPair back by the field ids its writeToParcel uses; unknown ids are skipped.
 */
public final class IdentifierPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String identifier = null;
        String token = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id, so header
            // 0x00100003 selects case 3. A field that never appears stays null, and a repeated one
            // keeps its last value.
            switch ((char) header) {
                case 2: {
                    identifier = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IdentifierPair(identifier, token);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new IdentifierPair[n];
    }
}
