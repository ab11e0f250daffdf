/*
 * Reads a ConnectionTelemetryConfiguration from a parcel in the SafeParcel layout. It loops over
 * tagged fields between the header and its end position, then passes the six collected values to
 * the constructor in field order.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RequestParcelableCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// Fields missing from the parcel keep these defaults: null for the nested configuration
		// and both arrays, false for the two flags and 0 for the int.
		RootTelemetryConfiguration requestDetails = null;
		boolean requestFeature = false;
		boolean getClientRequest = false;
		int[] transportsArray = null;
		int requestId = 0;
		int[] clientRequestArray = null;
		int end = SafeParcelReader.validateObjectHeader(parcel);

		while (parcel.dataPosition() < end) {
			int field = parcel.readInt();
			// Only the low 16 bits, the field id, pick the case; for example, a header whose low
			// half is 5 reads requestId whatever its size bits hold.
			switch ((char) field) {
				case 1:
					requestDetails = SafeParcelReader.createParcelable(parcel,
							field,
							RootTelemetryConfiguration.CREATOR);
					break;
				case 2:
					requestFeature = SafeParcelReader.readBoolean(parcel, field);
					break;
				case 3:
					getClientRequest = SafeParcelReader.readBoolean(parcel, field);
					break;
				case 4:
					transportsArray = SafeParcelReader.createIntArray(parcel, field);
					break;
				case 5:
					requestId = SafeParcelReader.readInt(parcel, field);
					break;
				case 6:
					clientRequestArray = SafeParcelReader.createIntArray(parcel, field);
					break;
				default:
					// Unknown ids are stepped over by their encoded size, so a parcel with extra
					// fields still parses.
					SafeParcelReader.skipUnknownField(parcel, field);
			}
		}
		// Throws if the position is not exactly the end offset from the header.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new ConnectionTelemetryConfiguration(requestDetails,
				requestFeature,
				getClientRequest,
				transportsArray,
				requestId,
				clientRequestArray);
	}

	@Override
	public final Object[] newArray(int size) {
		return new ConnectionTelemetryConfiguration[size];
	}
}
