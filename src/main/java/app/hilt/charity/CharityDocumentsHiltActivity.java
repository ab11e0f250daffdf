/*
 * Base for the charity documents activity. Its constructor registers a
 * CharityDocumentsContextListener, so injection runs once when a context first appears. The Hilt
 * activity component is built on first request, and default ViewModel creation goes through Hilt's
 * activity factory.
 */
package app.hilt.charity;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CharityDocumentsHiltActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CharityDocumentsHiltActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // callback fires.
        addOnContextAvailableListener(new CharityDocumentsContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is handed to Hilt as the fallback for ViewModels that
        // Hilt does not supply itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // stops two threads from each creating a manager.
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
