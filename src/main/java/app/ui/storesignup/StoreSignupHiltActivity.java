/*
 * Supplies a lazily built Hilt activity component and a Hilt view model factory. Injection is left
 * to the StoreSignupContextListener registered in the constructor.
 */
package app.ui.storesignup;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

public abstract class StoreSignupHiltActivity extends InAppUpdateActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public StoreSignupHiltActivity() {
        // Injection waits for the context-available callback instead of running in the
        // constructor.
        addOnContextAvailableListener(new StoreSignupContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the lock make concurrent first calls create only one
        // ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory falls back to the inherited default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
