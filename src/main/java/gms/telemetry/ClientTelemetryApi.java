/*
 * Exposes a Play services client-telemetry API. A static API descriptor named ClientTelemetry.API
 * is built with ClientTelemetryClientBuilder, and sendTelemetryRequest packs telemetry data into a
 * request and hands it to the inherited c.
 */
package gms.telemetry;

import android.content.Context;

import ig.x_2;

import m0.t1_2;

import nf.f_2;

import we.d_2;

import app.api2.o_2;

import app.parcelable.t_2;
import app.parcelable.u_2;

public final class ClientTelemetryApi extends com.google.android.gms.common.api.b_2 {

    public static final com.google.android.gms.common.api.a_2 CLIENT_TELEMETRY_API;

    static {
        // The descriptor is built once per class load, and every instance passes this same one to
        // its superclass.
        com.google.android.gms.common.api.a_2.f_2 clientKey = new com.google.android.gms.common.api.a_2.f_2<>();
        ClientTelemetryClientBuilder clientTelemetryClientBuilder = new ClientTelemetryClientBuilder();
        CLIENT_TELEMETRY_API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", clientTelemetryClientBuilder, clientKey);
    }

    public ClientTelemetryApi(Context context) {
        super(context, CLIENT_TELEMETRY_API, u_2.c, com.google.android.gms.common.api.b_2.a_2.c);
    }

    public final x_2 sendTelemetryRequest(t_2 telemetryData) {
        o_2.a_2 builder = new o_2.a_2<>();
        builder.c = new d_2[]{f_2.a};
        builder.b = false;
        builder.a = new t1_2(5, telemetryData);
        return c(2, builder.a());
    }
}
