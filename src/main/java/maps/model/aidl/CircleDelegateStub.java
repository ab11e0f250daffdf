/*
 * Abstract base for local circle implementations, registered under the descriptor the proxy uses.
 */
package maps.model.aidl;

public abstract class CircleDelegateStub extends RemoteBinder implements CircleDelegate {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    protected CircleDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ICircleDelegate");
    }
}
