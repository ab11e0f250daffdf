package gms.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import nf.f_2;

import we.d_2;

import app.api2.c_2;
import app.api2.j_2;

import app.parcelable.e_2;
import app.parcelable.h_2;
import app.parcelable.u_2;

public final class ClientTelemetryServiceClient extends h_2 {
    public final u_2 apiKey;

    public ClientTelemetryServiceClient(Context context, Looper looper, e_2 clientSettings, u_2 apiKey, c_2 connectionCallbacks, j_2 connectionFailedListener) {
        // 270 is passed to h_2 as the service id for this client.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.apiKey = apiKey;
    }

    @Override
    public final boolean A() {
        return true;
    }

    @Override
    public final int m() {
        return 203400000;
    }

    /**
     * Uses the local interface if it is in-process, otherwise wraps the remote binder; a null
     * binder returns null.
     */
    @Override
    public final IInterface r(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof ClientTelemetryServiceProxy ? (ClientTelemetryServiceProxy) queryLocalInterface : new ClientTelemetryServiceProxy(iBinder);
    }

    @Override
    public final d_2[] t() {
        return f_2.b;
    }

    @Override
    public final Bundle v() {
        // The "api" entry is added only when the key is non-null, so the bundle may be empty.
        Bundle bundle = new Bundle();
        String str = this.apiKey.b;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    @NonNull
    public final String y() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String z() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
}
