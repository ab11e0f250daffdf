/*
 * Binder interface for a polygon: point count, comparison with another polygon and removal.
 */
package maps.model.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface PolygonDelegate extends IInterface {
    int getPointCount() throws RemoteException;

    boolean equalsRemote(PolygonDelegate polygonDelegate) throws RemoteException;

    void remove() throws RemoteException;
}
