/*
 * Hilt activity base for the help center. The constructor registers HelpCenterInjectListener so
 * the activity is injected once its context is available, and generatedComponent builds one
 * ActivityComponentManager lazily under componentLock.
 */
package hilt.helpcenter;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HelpCenterActivityBase extends InAppUpdateActivity implements GeneratedComponentManager {
    public final Object componentLock;

    /**
     * Volatile so that a thread passing the unlocked null check never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public HelpCenterActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new HelpCenterInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
