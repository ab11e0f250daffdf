/*
 * Holds the Scheduler and Clock it is given, plus a map that starts empty. ScheduleWorkRunnable
 * reads the scheduler and log tag from it.
 */
package app.work.delayed;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

import androidx.work.Clock;

public final class DelayedWorkTracker {
    /**
     * Log tag also used by ScheduleWorkRunnable when it schedules work.
     */
    public static final String tag = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final HashMap runnables;
    public final Clock clock;

    public DelayedWorkTracker(@NonNull Scheduler scheduler, @NonNull Clock clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.runnables = new HashMap();
    }
}
