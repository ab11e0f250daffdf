package gms.telemetry;

import android.content.Context;
import android.os.Looper;

import app.api2.c_2;
import app.api2.j_2;

import app.parcelable.e_2;
import app.parcelable.u_2;

public final class ClientTelemetryClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 b(Context context, Looper looper, e_2 clientSettings,
            com.google.android.gms.common.api.a_2.c_2 options, c_2 connectionCallbacks, j_2 connectionFailedListener) {
        // The options must be u_2; any other type throws ClassCastException here.
        u_2 telemetryOptions = (u_2) options;
        return new ClientTelemetryServiceClient(context, looper, clientSettings, telemetryOptions, connectionCallbacks, connectionFailedListener);
    }
}
