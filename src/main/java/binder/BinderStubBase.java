package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the local binder stubs: the binder is its own interface.
 */
public class BinderStubBase extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }
}
