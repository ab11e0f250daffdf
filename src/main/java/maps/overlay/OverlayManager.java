package maps.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;
import java.util.LinkedHashSet;

import xf.f_2;
import xf.l_2;
import xf.m_2;
import xf.n_2;
import xf.o_2;

/**
 * An abstract class that can be extended to manage a collection of overlay
 * objects on the map.
 *
 * <p></p>Type parameter {@code O} is the overlay type, and {@code C} is a class
 * which collects event listeners for the overlay.
 */
public abstract class OverlayManager<O, C extends OverlayManager.OverlayGroup> {

    /**
     * Allow subclasses to add an arbitrary number of listeners on a per-object basis.
     */
    public class OverlayGroup {

        /**
         * Insertion-ordered. Every object here must map to this group in objectMap, and removeAll
         * casts each one to zf.f_2.
         */
        public final LinkedHashSet objects = new LinkedHashSet();

        /**
         * A RemoteException from e() stops the loop and leaves the later objects in both this set
         * and objectMap.
         */
        public final void removeAll() {
            for (Object object : objects) {
                zf.f_2 marker = (zf.f_2) object;
                try {
                    marker.a.e();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                objectMap.remove(object);
            }
            // Clearing happens after the loop because removing from the set while iterating it
            // throws ConcurrentModificationException.
            objects.clear();
        }
    }

    // a map for looking up a map of listener collections by overlay object
    public final HashMap objectMap = new HashMap();

    public final xf.b_2 client;

    public OverlayManager(@NonNull xf.b_2 map) {
        // this allocation is never stored
        new HashMap<>();
        this.client = map;
        // register the marker manager as the map's listener on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                MarkerManager manager = (MarkerManager) OverlayManager.this;
                xf.b_2 map = manager.client;
                // With a null client nothing is registered. A RemoteException stops the remaining
                // registrations and is rethrown on the main thread.
                if (map != null) {
                    yf.b_2 delegate = map.a;
                    try {
                        delegate.r0(new m_2(manager));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        delegate.T0(new n_2(manager));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        delegate.k1(new f_2(manager));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        delegate.i0(new l_2(manager));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    try {
                        delegate.e1(new o_2(manager));
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        });
    }

    /**
     * Items missing from objectMap, or from their group's set, are ignored. The item leaves
     * objectMap before e() runs, so a RemoteException leaves it untracked.
     */
    public final void remove(Object item) {
        OverlayGroup listenerCollection = (OverlayGroup) objectMap.get(item);
        if (listenerCollection != null) {
            if (listenerCollection.objects.remove(item)) {
                objectMap.remove(item);
                zf.f_2 marker = (zf.f_2) item;
                try {
                    marker.a.e();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        }
    }
}
