package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the binder proxies: keeps the remote binder it calls.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;

    public BinderProxyBase(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
