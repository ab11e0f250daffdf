/*
 * Base for the terms access activity. Its constructor registers TermsAccessContextListener so
 * injection runs once when a context first appears. The Hilt activity component is built on
 * demand, and default ViewModels are created through Hilt's activity factory.
 */
package app.terms;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TermsAccessHiltActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TermsAccessHiltActivity() {
        // Registering here guarantees the listener exists before the activity's context callback
        // runs.
        addOnContextAvailableListener(new TermsAccessContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the framework's default factory and uses it for ViewModels it does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field allows a lock-free fast path, and the recheck inside the lock
        // prevents two managers being created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
