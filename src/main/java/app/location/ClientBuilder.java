/*
 * Builds the connected client object for the location API.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import app.api2.ConnectionCallbacks;
import app.api2.ConnectionFailedListener;
import app.parcelable.ClientSettings;

public final class ClientBuilder extends Api.AbstractClientBuilder {
    /**
     * apiOptions is not passed on. The client gets only the context, looper, settings and the two
     * connection listeners.
     */
    @Override // com.google.android.gms.common.api.Api.AbstractClientBuilder
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions apiOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new PostCollapseListener(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
