/*
 * Abstract base for local polygon implementations, registered under the polygon descriptor.
 */
package maps.model.aidl;

public abstract class PolygonDelegateStub extends RemoteBinder implements PolygonDelegate {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected PolygonDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }
}
