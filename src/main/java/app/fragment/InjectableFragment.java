/*
 * Gives a fragment a lazily built Hilt component and runs its injection once, on whichever attach
 * comes first. Both onAttach overloads build the context wrapper before injecting, and the
 * injected flag keeps FragmentInjector from being called twice. The Activity overload also rejects
 * a reattach to a different activity. getContext and the layout inflater hand out wrapped
 * contexts, so code and views inside the fragment see the Hilt context.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base of MoreStuffFragment that holds its Hilt component and triggers injection. */
public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager {
	// Generated Component
	public volatile FragmentComponentManager componentManager;

	// Declaration of the ContextWrapper.
	public ViewComponentManager.FragmentContextWrapper contextWrapper;

	/**
	 * Set when the wrapper is built; while true, getContext keeps returning the wrapper even after
	 * the base context is gone.
	 */
	public boolean hasBaseContext;

	public final Object componentLock = new Object();

	/**
	 * Shared by both onAttach overloads so injection runs only once per instance.
	 */
	public boolean injected = false;

	@Override
	public final Context getContext() {
		// Returns null only when there is no base context and the wrapper was not flagged to
		// outlive it.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field publishes the built manager, and the second
		// check inside the lock stops two threads each building one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		if (!injected) {
			injected = true;
			// Hilt Injection
			FragmentInjector injector = (FragmentInjector) generatedComponent();
			// The cast throws ClassCastException unless this instance is a MoreStuffFragment,
			// tying this base to that subclass.
			MoreStuffFragment fragment = (MoreStuffFragment) this;
			injector.injectMoreStuffFragment();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's own context, so views inflated by the fragment resolve the Hilt
		// wrapper instead of the plain context.
		return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	/**
	 * Builds the wrapper only the first time; later calls keep the existing wrapper and flag, so
	 * the first attached context wins.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// get the Fragment ContextWrapper.
		ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
		// Throws IllegalStateException if a wrapper already exists for a different activity, which
		// happens when the fragment instance outlives its activity.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// Runs after the check so the check compares against the wrapper from the earlier attach,
		// not a new one.
		initContextWrapper();
		if (!injected) {
			injected = true;
			// Hilt Injection
			FragmentInjector injector = (FragmentInjector) generatedComponent();
			MoreStuffFragment fragment = (MoreStuffFragment) this;
			injector.injectMoreStuffFragment();
		}
	}
}
