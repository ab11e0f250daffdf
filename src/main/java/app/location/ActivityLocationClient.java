/*
 * Connects to the Play services location API from an Activity, using the same Api object as
 * LocationServicesClient with no options and default settings.
 */
package app.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class ActivityLocationClient extends GoogleApi {
    public ActivityLocationClient(@NonNull Activity activity) {
        super(activity, LocationServicesClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
