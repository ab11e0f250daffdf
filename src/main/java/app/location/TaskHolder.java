/*
 * Holds the task source passed with a remote-callback request.
 */
package app.location;

import app.tasks.TaskSource;

public final class TaskHolder extends BaseTaskHolder {
    public final TaskSource taskSource;

    public TaskHolder(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
