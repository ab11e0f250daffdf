/*
 * Wraps a client-telemetry binder, passing the same interface descriptor that
 * ClientTelemetryServiceClient queries.
 */
package gms.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class ClientTelemetryServiceProxy extends zaa {
    public ClientTelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
