/*
 * Holds the task source passed with a current-location request.
 */
package app.location;

import app.tasks.TaskSource;

public final class SettingsTaskHolder extends BaseSettingsHolder {
    public final TaskSource taskSource;

    public SettingsTaskHolder(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
