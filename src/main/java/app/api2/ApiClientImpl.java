/*
 * Holds one client's context, handler and settings, and forwards its connection callbacks: F and x
 * pass through to signInClient, and K hands the connection result to the dispatcher.
 */
package app.api2;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Set;

public final class ApiClientImpl extends gg.d_2 implements com.google.android.gms.common.api.c_2.a_2,
        com.google.android.gms.common.api.c_2.b_2 {

    public static final fg.b_2 defaultLogger = fg.e_2.a;

    /**
     * The constructor does not set this, so it must be assigned before F or x runs.
     */
    public fg.f_2 signInClient;

    public final Handler handler;
    public final Context context;
    public final Set scopes;

    public final ze.e_2 clientSettings;

    /**
     * Must be set, and must implement ResultSink, before K is called, or the cast fails.
     */
    public ResponseSink dispatcher;

    public final fg.b_2 clock;

    public ApiClientImpl(Context context, nf.i_2 handler, @NonNull ze.e_2 clientSettings) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.b;
        this.clock = defaultLogger;
    }

    @Override
    public final void F() {
        this.signInClient.l(this);
    }

    @Override
    public final void K(@NonNull we.b_2 connectionResult) {
        ((ResultSink) this.dispatcher).reportResult(connectionResult);
    }

    @Override
    public final void x(int cause) {
        this.signInClient.h();
    }
}
