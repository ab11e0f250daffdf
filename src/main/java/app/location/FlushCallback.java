/*
 * Callback stub for a flush. The service's status resolves the task with a null result, and the
 * completion signal is forwarded to the stored listener.
 */
package app.location;

import android.os.RemoteException;

import app.api2.TaskResults;
import app.locationapi.CompletionListener;
import app.tasks.TaskSource;

public final class FlushCallback extends FusedLocationCallbackStub {
    public final CompletionListener flushCallback;
    public final TaskSource taskSource;

    public FlushCallback(TaskSource taskSource, FlushListener flushCallback) {
        this.taskSource = taskSource;
        this.flushCallback = flushCallback;
    }

    @Override // app.location.FusedLocationCallback
    public final void onComplete() throws RemoteException {
        // Forwards without touching the task, so only onStatusResult settles the task.
        this.flushCallback.onComplete();
    }

    @Override // app.location.FusedLocationCallback
    public final void onStatusResult(StatusResult statusResult) {
        TaskResults.setResultOrException(statusResult.status, null, this.taskSource);
    }
}
