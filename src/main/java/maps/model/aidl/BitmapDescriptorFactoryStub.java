/*
 * Abstract base for local implementations, registered under the same descriptor the proxy writes
 * as its interface token.
 */
package maps.model.aidl;

public abstract class BitmapDescriptorFactoryStub extends RemoteBinder implements BitmapDescriptorFactoryDelegate {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
