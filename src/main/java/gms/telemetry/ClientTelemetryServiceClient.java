/*
 * Binds to the Play services client-telemetry service. GmsClient uses the start action and
 * descriptor defined here to bind, createServiceInterface to wrap the binder in
 * ClientTelemetryServiceProxy, and getGetServiceRequestExtraArgs to forward the api option. The
 * TelemetryLoggingOptions given by ClientTelemetryClientBuilder are kept for that last step.
 */
package gms.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zaf;

public final class ClientTelemetryServiceClient extends GmsClient {
    /**
     * Holds the whole options object; only the api string in its bundle is read, when building the
     * extra args.
     */
    public final TelemetryLoggingOptions apiKey;

    public ClientTelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions apiKey, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // 270 is passed to GmsClient as the service id for this client.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.apiKey = apiKey;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // Reuses the same-process proxy that queryLocalInterface returns; otherwise wraps the
        // binder in a new proxy for cross-process calls.
        return queryLocalInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) queryLocalInterface : new ClientTelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zaf.zab;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        // Example: options whose bundle has api set to "x" give a bundle holding just that entry;
        // without the entry the bundle is empty.
        String str = this.apiKey.zaa().getString("api");
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        // Must match the descriptor that ClientTelemetryServiceProxy passes to its superclass and
        // the one queried in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
