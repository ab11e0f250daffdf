/*
 * Binder interface for a map marker: reads its id, position, title, z-index and info-window state,
 * changes its position, rotation, icon, title and snippet, hides its info window, compares it with
 * another marker and removes it. Each method declares RemoteException because calls may cross
 * processes.
 */
package maps.model.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {
    boolean equalsRemote(MarkerDelegate markerDelegate) throws RemoteException;

    String getId() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    String getTitle() throws RemoteException;

    int getZIndex() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    boolean isInfoWindowShown() throws RemoteException;

    void remove() throws RemoteException;

    void setIcon(IObjectWrapper bitmapDescriptorHandle) throws RemoteException;

    void setPosition(LatLng latLng) throws RemoteException;

    void setRotation(float f) throws RemoteException;

    void setSnippet(String str) throws RemoteException;

    void setTitle(String str) throws RemoteException;
}
