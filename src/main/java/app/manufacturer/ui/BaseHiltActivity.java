package app.manufacturer.ui;

import androidx.lifecycle.o0_2;

import app.inappupdate.InAppUpdateActivity;

/**
 * Base activity that registers its injection listener in the constructor, because it must be in
 * place before the context is available.
 */
public abstract class BaseHiltActivity extends InAppUpdateActivity implements vl.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ManufacturerActivityContextListener(this));
    }

    /**
     * Lazy, thread-safe creation of the activity component manager; created at most once per
     * instance.
     */
    @Override
    public final Object i() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final o0_2.b_2 getDefaultViewModelProviderFactory() {
        return sl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
