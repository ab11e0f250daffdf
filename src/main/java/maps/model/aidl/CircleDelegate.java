/*
 * Binder interface for a circle: id, radius, stroke colour, comparison with another circle and
 * removal, each possibly failing with RemoteException.
 */
package maps.model.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface CircleDelegate extends IInterface {
    boolean equalsRemote(CircleDelegate circleDelegate) throws RemoteException;

    String getId() throws RemoteException;

    double getRadius() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    void remove() throws RemoteException;
}
