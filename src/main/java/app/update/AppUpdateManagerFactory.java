/*
 * Returns the update manager from one process-wide AppUpdateComponent, building that component on
 * the first call and reusing it afterwards.
 */
package app.update;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.Logger;

public final class AppUpdateManagerFactory {

    @NonNull
    public static AppUpdateManager create(@NonNull Context context) {
        AppUpdateComponent component;
        // Locking on the holder class keeps concurrent first calls from building two components.
        synchronized (AppUpdateComponentHolder.class) {
            if (AppUpdateComponentHolder.instance == null) {
                Logger builder = new Logger(0);
                Context applicationContext;
                // The cached component holds the application context, not the caller's context;
                // the caller's context is used only when getApplicationContext returns null. Kind
                // 0 is a plain wrapper that ContextProvider reads back.
                TypedHolder contextHolder = new TypedHolder(0,
                        (applicationContext = context.getApplicationContext()) != null ? applicationContext : context);
                builder.target = contextHolder;
                AppUpdateComponentHolder.instance = new AppUpdateComponent(contextHolder);
            }
            component = AppUpdateComponentHolder.instance;
        }
        return (AppUpdateManager) component.managerProvider.get();
    }

}
