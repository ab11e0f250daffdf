package gms.telemetry;

import android.os.IBinder;

import nf.a_2;

/**
 * Binder proxy bound to the client telemetry service interface descriptor.
 */
public final class ClientTelemetryServiceProxy extends a_2 {
    public ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
