/*
 * Hilt base for the SolbeNiaActivity screen: the constructor registers a SolbeNiaActivityListener,
 * which injects the activity the first time a context becomes available. generatedComponent
 * creates the ActivityComponentManager on first use, with double-checked locking on componentLock
 * over the volatile field so only one manager is built, and ViewModels get Hilt's activity factory
 * wrapped around the default one.
 */
package app.solbenia;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SolbeNiaActivityBase extends InAppUpdateActivity
    implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SolbeNiaActivityBase() {
        addOnContextAvailableListener(new SolbeNiaActivityListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
