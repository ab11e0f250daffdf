/*
 * Gives the fragment a Hilt context wrapper and injects it through RalvaNixFragmentInjector.
 * ensureContext builds the wrapper once, and getContext and the inflater from onGetLayoutInflater
 * return it. The component manager comes from a lock-guarded lazy init. The injected flag keeps
 * the two onAttach overloads, which androidx may call one inside the other, from injecting twice.
 */
package ralvanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Fragment base for RalvaNixFragment that wraps its context for Hilt and injects once on
 * attach.
 */
public abstract class RalvaNixFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread seeing it non-null also sees a fully built manager, which the
   * double-checked lock in generatedComponent relies on.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Null until the first attach; afterwards getContext returns it rather than the host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * Mirrors whether Hilt's getContext fix is disabled; when true, getContext keeps returning the
   * wrapper after detach.
   */
  public boolean contextAvailable;

  public RalvaNixFragmentBase() {
    super();
    injected = false;
    contextAvailable = false;
  }

  /**
   * Passes a layout id that the fragment inflates as its view.
   */
  public RalvaNixFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
    injected = false;
    contextAvailable = false;
  }

  @Override
  public final Context getContext() {
    // A detached fragment returns null here unless the fix is disabled.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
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
    // When the host is an activity, super.onAttach(Context) has already run onAttach(Activity),
    // which did the check and the injection, so these steps usually do nothing.
    ensureContext();
    if (!injected) {
      injected = true;
      RalvaNixFragmentInjector injector = (RalvaNixFragmentInjector) generatedComponent();
      // Fails fast when the base class is used by another fragment
      RalvaNixFragment fragment = (RalvaNixFragment) this;
      injector.injectFragment2();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper lets views inflated here look up the fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException if an existing wrapper belongs to a different activity than the
    // new host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      RalvaNixFragmentInjector injector = (RalvaNixFragmentInjector) generatedComponent();
      // As in onAttach(Context), this cast only checks the type, because injectFragment2 takes no
      // argument.
      RalvaNixFragment fragment = (RalvaNixFragment) this;
      injector.injectFragment2();
    }
  }
}
