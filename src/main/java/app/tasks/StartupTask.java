/*
 * Runnable that runs one startup step chosen by taskId. Task 0 replaces the shared thread pool, 1
 * refreshes purchases, 2 reads the integrity-sample feature flag, 3 starts the consent manager
 * once, and any other value only reads a static field. Steps 0 to 3 first ask ExceptionGuard
 * whether the class involved is disabled and skip if so. They send any Throwable to
 * ExceptionGuard.handle for that class rather than letting it escape run.
 */
package app.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentManager;

import features.FeatureFlagReader;

import guard.ExceptionGuard;

import integrity.IntegritySample;

import models.ModelStore;

import pool.FixedPool;

import purchases.PurchaseRefresher;

import sdk.AppContext;

public final class StartupTask implements Runnable {
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }


    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                if (ExceptionGuard.isDisabled(ThreadPoolHolder.class)) {
                    return;
                }

                try {
                    int taskCount = TaskRegistry.count;
                    // The current executor is shut down through TaskRegistry, then replaced with a
                    // new FixedPool(3), so later reads of ThreadPoolHolder.executor get the new
                    // pool.
                    TaskRegistry.shutdown(ThreadPoolHolder.executor);
                    ThreadPoolHolder.executor = new FixedPool(3);
                } catch (Throwable throwable) {
                    ExceptionGuard.handle(ThreadPoolHolder.class, throwable);
                }
                return;
            case 1: {
                PurchaseRefresher refresher = PurchaseRefresher.instance;
                if (ExceptionGuard.isDisabled(PurchaseRefresher.class)) {
                    return;
                }
                try {
                    PurchaseRefresher.instance.refresh();
                } catch (Throwable throwable) {
                    ExceptionGuard.handle(PurchaseRefresher.class, throwable);
                }
                return;
            }
            case 2: {
                ModelStore modelStore = ModelStore.instance;
                if (ExceptionGuard.isDisabled(ModelStore.class)) {
                    return;
                }
                try {
                    IntegritySample integritySample = IntegritySample.instance;
                    // Both ModelStore and IntegritySample must be enabled. The inner catch reports
                    // flag errors against IntegritySample; the outer catch reports against
                    // ModelStore.
                    if (ExceptionGuard.isDisabled(IntegritySample.class)) {
                        return;
                    }
                    try {
                        // enabled is set before the flag is read, so it stays true even if the
                        // read throws.
                        IntegritySample.enabled = true;
                        FeatureFlagReader flagReader = FeatureFlagReader.instance;
                        IntegritySample.value = FeatureFlagReader.read("FBSDKFeatureIntegritySample",
                                AppContext.getApplicationId(), false);
                    } catch (Throwable throwable) {
                        ExceptionGuard.handle(IntegritySample.class, throwable);
                    }
                    return;
                } catch (Throwable throwable) {
                    ExceptionGuard.handle(ModelStore.class, throwable);
                }
                return;
            }
            case 3: {
                ConsentManager consentManager = ConsentManager.instance;
                if (ExceptionGuard.isDisabled(ConsentManager.class)) {
                    return;
                }
                try {
                    // The flag lets start run only on the first run of task 3; later runs find it
                    // set and do nothing.
                    AtomicBoolean started = ConsentManager.started;
                    if (!started.get()) {
                        started.set(true);
                        ConsentManager.instance.start();
                    }
                } catch (Throwable throwable) {
                    ExceptionGuard.handle(ConsentManager.class, throwable);
                }
                return;
            }
            default: {
                int count = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
