/*
 * Hilt activity base for the payment detail screen. The constructor registers a listener that
 * injects the activity once its context is available, and generatedComponent lazily builds a
 * single ActivityComponentManager under componentLock.
 */
package app.payment.ui;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends InAppUpdateActivity implements GeneratedComponentManager {
    public final Object componentLock;
    /**
     * Volatile so that a thread passing the unlocked first check never sees a partly built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected;

    public BaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new PaymentDetailInjectListener(this));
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
