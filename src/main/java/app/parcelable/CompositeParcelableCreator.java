/*
 * Rebuilds a CompositeParcelable from a parcel in the SafeParcel layout. After the object header
 * it reads tagged fields up to the header's end position and keeps field 1 as a bundle, 2 as a
 * feature array, 3 as an int and 4 as a nested result. It skips any other id.
 */
package app.parcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import features.ApiFeature;

public final class CompositeParcelableCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validate = SafeParcelReader.validateObjectHeader(parcel);
		Bundle bundle = null;
		ApiFeature[] featuresArray = null;
		ResultParcelable resultParcelable = null;
		int resultVersion = 0;

		while (parcel.dataPosition() < validate) {
			int fieldType = parcel.readInt();
			// The char cast keeps the low 16 bits of the header int, which the switch treats as
			// the field id; the full int still goes to each reader call so it can find the size.
			switch ((char) fieldType) {
				case 1:
					bundle = SafeParcelReader.createBundle(parcel, fieldType);
					break;
				case 2:
					featuresArray = SafeParcelReader
							.i(parcel, fieldType, ApiFeature.CREATOR);
					break;
				case 3:
					resultVersion = SafeParcelReader.readInt(parcel, fieldType);
					break;
				case 4:
					resultParcelable = SafeParcelReader.createParcelable(parcel,
							fieldType,
							ResultParcelable.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldType);
			}
		}
		// Throws unless the reads stopped exactly at the end offset given by the header.
		SafeParcelReader.ensureAtEnd(parcel, validate);
		return new CompositeParcelable(bundle, featuresArray, resultVersion, resultParcelable);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CompositeParcelable[size];
	}
}
