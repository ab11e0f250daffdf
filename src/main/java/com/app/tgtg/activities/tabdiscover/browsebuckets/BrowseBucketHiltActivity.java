/*
 * Supplies the bucket page's Hilt component and view model factory. The component manager is
 * created on first request behind a lock, injection runs from the context-available callback, and
 * Hilt's activity factory wraps the superclass factory.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComp;
import app.inappupdate.InAppUpdateActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the bucket page: builds its activity component lazily, injects the page once its
 * context is available and hands out the app's view model factory.
 */
public abstract class BrowseBucketHiltActivity extends InAppUpdateActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so a manager created under the lock is seen fully built by threads that read it
     * without the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    public BrowseBucketHiltActivity() {
        addOnContextAvailableListener(context -> {
            // The flag limits injection to one run per instance, even if the listener fires again.
            if (!injected) {
                injected = true;
                ((ActivityComp) generatedComponent()).inject();
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock, so two threads arriving together create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
