/*
 * Runnable that logs its work id under the tracker's tag, then passes its stored WorkSpec to the
 * tracker's scheduler. It does no timing itself, so any delay depends on when it is run.
 */
package app.work.delayed;

import androidx.work.Logger;

import androidx.work.impl.model.WorkSpec;

public final class ScheduleWorkRunnable implements Runnable {
    public final WorkSpec workSpec;
    public final DelayedWorkTracker tracker;

    public ScheduleWorkRunnable(DelayedWorkTracker workTracker, WorkSpec workSpec) {
        this.tracker = workTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger.get().debug(DelayedWorkTracker.tag, String.format("Scheduling work %s", this.workSpec.id));
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
