/*
 * Base activity that adds dependency injection to the activity lifecycle. Its constructor
 * registers ActivityInjectListener, which later reads the injected flag and calls
 * generatedComponent(). The component manager is created lazily and kept for the activity. View
 * models get Hilt's activity factory, which wraps the default one.
 */
package app.activity;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivity extends InAppUpdateActivity implements GeneratedComponentManager {


    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
