/*
 * Abstract Binder base for the receiving side of AdvertisingIdService, and it only defines NONE as
 * 0.
 */
package jalmevex;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
