/*
 * Runs against a connected client to hand a pending listener registration to
 * LifecycleScopeKt.service. It takes the key and the connected flag from the holder under a lock.
 */
package app.location;

import android.os.RemoteException;

import app.api2.ListenerHolder;
import app.api2.RemoteCallback;
import app.assetpack.LifecycleScopeKt;
import app.tasks.TaskSource;

public final class RemoteTaskCallback implements RemoteCallback, ResultSupplier {
    public final LocationServicesClient client;
    public boolean connected;
    public ListenerHolder pendingTask;

    public RemoteTaskCallback(LocationServicesClient locationServicesClient, ListenerHolder pendingTask) {
        this.client = locationServicesClient;
        this.connected = true;
        this.pendingTask = pendingTask;
    }

    public final synchronized ListenerHolder getPendingTask() {
        return this.pendingTask;
    }

    @Override // app.api2.RemoteCallback
    public final void accept(Object obj, Object obj2) throws RemoteException {
        PostCollapseListener postCollapseListener = (PostCollapseListener) obj;
        TaskSource taskSource = (TaskSource) obj2;
        ListenerHolder.ListenerKey key;
        boolean isConnected;
        // The key and connected flag are read, and the holder's key and notifier cleared, in one
        // locked step. A second call therefore sees a null key.
        synchronized (this) {
            key = this.pendingTask.key;
            isConnected = this.connected;
            ListenerHolder listenerHolder = this.pendingTask;
            listenerHolder.notifier = null;
            listenerHolder.key = null;
        }
        // Without a key there is nothing to dispatch, so the task resolves to false.
        if (key == null) {
            taskSource.setResult(Boolean.FALSE);
            return;
        }
        // Called outside the lock, using the values taken above.
        LifecycleScopeKt.service.dispatch(postCollapseListener, key, isConnected, taskSource);
    }
}
