/*
 * Context-based client for the Play services location API, with no options and default settings.
 */
package app.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationServices;

public final class LocationServicesClient extends GoogleApi {
    /**
     * Shared by ActivityLocationClient: the location services API of Play services.
     */
    public static final Api API = LocationServices.API;

    /**
     * Accepts any Context, while ActivityLocationClient binds the same API to an Activity.
     */
    public LocationServicesClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
