/*
 * Abstract activity base that gives a subclass Hilt injection: the constructor registers an
 * EditDataContextListener that injects once a context exists, generatedComponent lazily builds one
 * component manager per instance, and ViewModels come from Hilt's activity factory wrapped around
 * the default one.
 */
package app.editdata;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.inappupdate.InAppUpdateActivity;

public abstract class EditDataBaseActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public EditDataBaseActivity()
    {
        this.addOnContextAvailableListener(new EditDataContextListener(this));
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two racing callers cannot each create a manager.
                if (this.componentManager == null) {

                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);

                }
            }
        }
        return componentManager.generatedComponent();
    }
}
