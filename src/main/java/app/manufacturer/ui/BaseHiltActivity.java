/*
 * Gives an activity a lazily created Hilt activity component and a Hilt-aware view model factory.
 * Injection is left to ManufacturerActivityContextListener, which runs when the activity's context
 * becomes available.
 */
package app.manufacturer.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.inappupdate.InAppUpdateActivity;

public abstract class BaseHiltActivity extends InAppUpdateActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public BaseHiltActivity() {
        // Injection waits for the context-available callback instead of running in the
        // constructor.
        addOnContextAvailableListener(new ManufacturerActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field makes concurrent first callers share one
        // ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the inherited default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
