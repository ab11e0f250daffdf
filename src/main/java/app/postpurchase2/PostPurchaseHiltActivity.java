/*
 * Abstract activity base that lazily builds its dependency component and has it inject the
 * activity when a context becomes available. The constructor registers a
 * PostPurchaseInjectListener, which checks and sets injected and then calls generatedComponent.
 * The manager is created at most once under componentLock, and ViewModels are served through the
 * Hilt activity factory that wraps the inherited default factory.
 */
package app.postpurchase2;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PostPurchaseHiltActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    /**
     * volatile so the first null check, made without the lock, never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PostPurchaseHiltActivity() {
        this.addOnContextAvailableListener(new PostPurchaseInjectListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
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
