/*
 * Gives an activity a lazily built Hilt component and routes view model creation through the Hilt
 * default factory. Injection itself is done by an ItemViewActivityInjector registered in the
 * constructor, which fires once the activity's context becomes available and uses the injected
 * flag here.
 */
package app.itemview;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base of ItemViewActivity that holds its Hilt component and triggers injection. */
public abstract class HiltItemViewActivity extends InAppUpdateActivity implements GeneratedComponentManager<Object> {
	// Generated Component
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	public final Object componentLock = new Object();

	/**
	 * Read and set by ItemViewActivityInjector so injection happens only once.
	 */
	public boolean injected = false;

	public HiltItemViewActivity() {
		super();
		// Registered in the constructor so the listener is in place before any context is
		// available.
		addOnContextAvailableListener(new ItemViewActivityInjector(this));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field publishes the manager and the inner check
		// prevents building it twice.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
