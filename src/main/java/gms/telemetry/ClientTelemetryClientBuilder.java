/*
 * Factory that Play services calls to create the telemetry connection. It narrows the generic
 * options to TelemetryLoggingOptions and passes everything to ClientTelemetryServiceClient.
 */
package gms.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class ClientTelemetryClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
            Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options must be TelemetryLoggingOptions; any other type throws ClassCastException here.
        TelemetryLoggingOptions telemetryOptions = (TelemetryLoggingOptions) options;
        // Only the options are narrowed; the context, looper, settings and both callbacks pass
        // through unchanged.
        return new ClientTelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
