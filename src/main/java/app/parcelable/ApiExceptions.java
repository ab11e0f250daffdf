/*
 * Turns a Status into the matching exception: a ResolvableApiException when the status carries a
 * resolution, otherwise a plain ApiException.
 */
package app.parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptions {
	@NonNull
	public static ApiException a(@NonNull Status status) {
		boolean hasResolution = status.getResolution() != null;
		return hasResolution ? new ResolvableApiException(status) : new ApiException(status);
	}
}
