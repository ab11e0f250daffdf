/*
 * Runnable that does one of three jobs chosen by taskId. Task 0 flushes the session logger; task 1
 * queries in-app and subscription purchases and stores each list in PurchaseCache; any other value
 * loads models into ModelStore. The model path reads the cached models and their request timestamp
 * from shared preferences. It reuses them when a feature is enabled and they are fresh, and
 * otherwise fetches new ones and writes them back. ExceptionGuard decides whether a class's step
 * is skipped and receives the failures.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

import features.Features;
import features.Features.Feature;

import guard.ExceptionGuard;

import models.ModelStore;

import purchases.InAppPurchaseQuery;
import purchases.PurchaseCache;

import sdk.AppContext;

public final class CommandTask implements Runnable {
    public final int taskId;

    public CommandTask(int taskId) {
        this.taskId = taskId;
    }


    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // getClass throws NullPointerException here if the logger is null, before flush
                // runs.
                SessionLogger.logger.getClass();
                SessionLogger.flush();
                return;
            case 1: {
                Context appContext = AppContext.getApplicationContext();
                InAppPurchaseQuery inAppPurchaseQuery = InAppPurchaseQuery.instance;
                ArrayList<String> joinedInAppPurchases =
                        InAppPurchaseQuery.getPurchases(appContext, PurchaseCache.keys);
                // In-app purchases are stored with false; the subscription list below is stored
                // with true.
                PurchaseCache.store(PurchaseCache.instance, appContext, joinedInAppPurchases, false);
                Object subsKeys = PurchaseCache.keys;
                // Stays null if the guard disables InAppPurchaseQuery or the fetch throws. It is
                // still passed to store.
                ArrayList<String> subJoins = null;

                if (!ExceptionGuard.isDisabled(InAppPurchaseQuery.class)) {
                    try {
                        InAppPurchaseQuery purchaseQuery = InAppPurchaseQuery.instance;
                        // Fetches subscriptions ("subs") for the cached keys, then parses the
                        // response into a list.
                        subJoins = purchaseQuery.parse(purchaseQuery.fetch(appContext, subsKeys, "subs"));
                    } catch (Throwable throwable) {
                        ExceptionGuard.handle(InAppPurchaseQuery.class, throwable);
                    }
                }

                PurchaseCache.store(PurchaseCache.instance, appContext, subJoins, true);
                return;
            }
            default: {
                ModelStore modelStore = ModelStore.instance;
                // When ModelStore is disabled, the whole task is skipped.
                if (ExceptionGuard.isDisabled(ModelStore.class)) {
                    return;
                }

                SharedPreferences sharedPreferences;
                JSONObject models;
                long modelRequestTimestamp;
                boolean capturedStmtTimestamp;
                // On success, break loaded jumps past the return into the validation code. Any
                // exception ends the task here.
                loaded: {
                    try {
                        Context context = AppContext.getApplicationContext();
                        sharedPreferences = context.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String modelString = sharedPreferences.getString("models", (String) null);
                        // A missing or empty stored string gives an empty JSONObject. Its length
                        // of 0 later forces a fetch.
                        models = modelString != null && modelString.length() != 0
                                ? new JSONObject(modelString) : new JSONObject();

                        // This is 0 when no timestamp was ever saved, which also marks the cache
                        // as stale below.
                        modelRequestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                        Features features = Features.instance;
                        capturedStmtTimestamp = Features.isEnabled(Feature.ModelRequest);
                        break loaded;
                    } catch (Exception exception) {
                    } catch (Throwable throwable) {
                        // Exceptions are dropped without a report; other Throwables, such as
                        // Errors, go to the guard.
                        ExceptionGuard.handle(ModelStore.class, throwable);
                    }
                    return;
                }

                ModelStore modelStore1 = ModelStore.instance;

                try {
                    // Cached models are considered only when the feature is enabled and the stored
                    // object has at least one key. Otherwise control falls through to fetching.
                    if (capturedStmtTimestamp && models.length() != 0) {
                        boolean isValid = true;
                        modelStore1.getClass();
                        if (ExceptionGuard.isDisabled(modelStore1)) {
                            isValid = false;
                        } else if (modelRequestTimestamp != 0L) {
                            // Example: models saved 80 hours ago give 288,000,000 ms elapsed,
                            // which is at least 259,200,000, so they are refetched. Models saved
                            // 10 hours ago (36,000,000 ms) are kept.
                            try {
                                // cached models stay valid for three days
                                if (System.currentTimeMillis() - modelRequestTimestamp >= 259200000L) {
                                    isValid = false;
                                }
                            } catch (Throwable throwable) {
                                ExceptionGuard.handle(modelStore1, throwable);
                                isValid = false;
                            }
                        } else {
                            isValid = false;
                        }

                        // A fresh cache installs and registers the stored models without fetching.
                        if (isValid) {
                            modelStore1.setModels(models);
                            modelStore1.registerModels();
                            return;
                        }
                    }

                    // A null fetch leaves both the preferences and the store unchanged.
                    models = modelStore1.fetchModels();
                    if (models == null) {
                        return;
                    }

                    // Saving the current time restarts the freshness window for the next run.
                    sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                    modelStore1.setModels(models);
                    modelStore1.registerModels();
                    return;
                } catch (Exception exception) {
                } catch (Throwable throwable) {
                    ExceptionGuard.handle(ModelStore.class, throwable);
                }
                return;
            }
        }
    }
}
