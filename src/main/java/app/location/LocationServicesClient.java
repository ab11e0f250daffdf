package app.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class LocationServicesClient extends GoogleApi {
    /**
     * Built once here and shared by ActivityLocationClient. Clients come from ClientBuilder.
     */
    public static final Api API;

    static {
        Api.ClientKey clientKey;
        clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new ClientBuilder(), clientKey);
    }

    public LocationServicesClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
