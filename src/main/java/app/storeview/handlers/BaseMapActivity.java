/*
 * Hilt activity base for the store view. The constructor registers StoreViewInjectListener to
 * inject once the context is available. generatedComponent builds the ActivityComponentManager
 * lazily under componentLock, and insetsObservable re-exposes the inherited margin emitter.
 */
package app.storeview.handlers;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMapActivity extends InAppUpdateActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock;

    /**
     * Volatile so that the unlocked null check in generatedComponent never sees a partly built
     * manager from another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public BaseMapActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new StoreViewInjectListener(this));
    }

    /**
     * The system bar insets as they change (the margins the screen's views are moved by).
     */
    public io.reactivex.Observable<InAppUpdateActivity.Margins> insetsObservable() {
        return getMarginEmmitter();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt supply injected ViewModels for this activity,
        // while other ViewModels still come from the default.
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
