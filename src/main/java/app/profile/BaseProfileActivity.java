/*
 * Base for the profile activity: it builds its Hilt activity component lazily and routes default
 * ViewModel creation through Hilt, while a listener registered in the constructor triggers
 * injection.
 */
package app.profile;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseProfileActivity extends InAppUpdateActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * volatile plus the lock give one manager per activity even when two threads request it first
     * at the same time.
     */
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseProfileActivity() {
        // Registered in the constructor so that injection happens as soon as a context is
        // available.
        addOnContextAvailableListener(new ProfileContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
