package app.location;

import app.api2.TaskResults;
import app.tasks.TaskSource;

/**
 * Reports a status with a preset Boolean. onComplete deliberately does nothing.
 */
public final class BooleanResultCallback extends FusedLocationCallbackStub {
    public final Object value;
    public final TaskSource taskSource;

    @Override // app.location.FusedLocationCallback
    public final void onComplete() {
    }

    public BooleanResultCallback(Boolean bool, TaskSource taskSource) {
        this.value = bool;
        this.taskSource = taskSource;
    }

    @Override // app.location.FusedLocationCallback
    public final void onStatusResult(StatusResult statusResult) {
        // The preset value and the status go to TaskResults.setResultOrException.
        TaskResults.setResultOrException(statusResult.status, this.value, this.taskSource);
    }
}
