/*
 * Gives a bottom sheet dialog fragment a lazily built Hilt component and injects it once, on
 * whichever attach runs first. Both onAttach overloads first build a context wrapper, then use the
 * injected flag so BottomSheetInjector is called once. The Activity overload also fails if the
 * sheet reattaches to another activity. getContext and the layout inflater return wrapped
 * contexts, so the sheet's code and views see the Hilt context.
 */
package app.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base of SortByBottomSheetFragment that holds its Hilt component and triggers injection. */
public abstract class InjectableBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
	// Generated Component
	public volatile FragmentComponentManager componentManager;

	// Declaration of the ContextWrapper.
	public ViewComponentManager.FragmentContextWrapper contextWrapper;

	/**
	 * Taken from FragmentGetContextFix when the wrapper is built; if true, getContext still
	 * returns the wrapper after detachment.
	 */
	public boolean hasBaseContext;

	public final Object componentLock = new Object();

	/**
	 * Shared by both onAttach overloads so injection runs a single time per instance.
	 */
	public boolean injected = false;

	@Override
	public final Context getContext() {
		// Null is returned only when no base context exists and the wrapper is not flagged to
		// survive it.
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
		// Double-checked locking: the volatile field makes the manager visible to other threads,
		// and the inner check avoids building a second one.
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
			BottomSheetInjector injector = (BottomSheetInjector) generatedComponent();
			// The cast throws ClassCastException unless this instance is a
			// SortByBottomSheetFragment, tying this base to that subclass.
			SortByBottomSheetFragment fragment = (SortByBottomSheetFragment) this;
			injector.inject();
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's context, so views inflated by the sheet resolve the Hilt wrapper
		// rather than the plain context.
		return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	/**
	 * Creates the wrapper only the first time; later calls leave wrapper and flag as they are, so
	 * the first attached context is kept.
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
		// Throws IllegalStateException when an existing wrapper belongs to a different activity,
		// meaning the sheet instance outlived its activity.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// Runs after the check so it compares against the earlier attach's wrapper, not a freshly
		// built one.
		initContextWrapper();
		if (!injected) {
			injected = true;
			// Hilt Injection
			BottomSheetInjector injector = (BottomSheetInjector) generatedComponent();
			SortByBottomSheetFragment fragment = (SortByBottomSheetFragment) this;
			injector.inject();
		}
	}
}
