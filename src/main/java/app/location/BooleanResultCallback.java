/*
 * Callback stub that completes a Play services task with a fixed Boolean once the service reports
 * a status.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends FusedLocationCallbackStub {
    public final Object value;
    public final TaskCompletionSource taskSource;

    /**
     * The completion signal is ignored; only the status settles the task.
     */
    @Override // app.location.FusedLocationCallback
    public final void onComplete() {
    }

    public BooleanResultCallback(Boolean bool, TaskCompletionSource taskSource) {
        this.value = bool;
        this.taskSource = taskSource;
    }

    @Override // app.location.FusedLocationCallback
    public final void onStatusResult(StatusResult statusResult) {
        // A successful status sets value as the task result, and any other status fails the task
        // with an ApiException built from that status.
        TaskUtil.setResultOrApiException(statusResult.status, this.value, this.taskSource);
    }
}
