/*
 * Pairs a fixed Boolean with the task source that a location update request passes to the service.
 */
package app.location;

import app.api2.ResultHolder;
import app.tasks.TaskSource;

public final class BooleanTaskHolder extends ResultHolder {
    public final Object value;
    public final TaskSource taskSource;

    public BooleanTaskHolder(Boolean bool, TaskSource taskSource) {
        this.value = bool;
        this.taskSource = taskSource;
    }
}
