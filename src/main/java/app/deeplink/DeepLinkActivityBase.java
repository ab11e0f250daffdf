/*
 * Hilt base for the deep-link activity: the constructor registers a DeepLinkContextListener, which
 * injects the activity once a context becomes available. generatedComponent creates the
 * ActivityComponentManager on first use, with double-checked locking on componentLock over the
 * volatile field, and ViewModels get Hilt's activity factory wrapped around the default one.
 */
package app.deeplink;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DeepLinkActivityBase extends InAppUpdateActivity implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by DeepLinkContextListener before it injects, so later context callbacks do not inject a
     * second time.
     */
    public boolean injected = false;

    public DeepLinkActivityBase() {
        addOnContextAvailableListener(new DeepLinkContextListener(this));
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
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
