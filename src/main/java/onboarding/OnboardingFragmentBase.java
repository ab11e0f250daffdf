/*
 * Fragment base that gives the onboarding fragment a Hilt-wrapped context and injects it once on
 * attach. ensureContext builds the wrapper, which getContext and onGetLayoutInflater then serve.
 * The component manager is created lazily under a lock. The injected flag keeps the two onAttach
 * overloads from injecting twice.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class OnboardingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Created on first attach and kept afterwards; getContext returns it in place of the host
   * context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injected;

  /**
   * True only when Hilt's getContext fix is disabled, which keeps getContext returning the wrapper
   * after the host context is gone.
   */
  public boolean contextAvailable;

  public OnboardingFragmentBase() {
    // The fragment's view is inflated from R.layout.onboarding_fragment.
    super(R.layout.onboarding_fragment);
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
    // When the host is an activity, androidx calls onAttach(Activity) from
    // super.onAttach(Context), so injection has usually already happened and this check skips it.
    ensureContext();
    if (!injected) {
      injected = true;
      ((OnboardingFragmentInjector) generatedComponent()).injectFragment((OnboardingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapper context lets views inflated for this fragment reach
    // its component.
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
    // A retained fragment reattached to a different activity fails this check with
    // IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      ((OnboardingFragmentInjector) generatedComponent()).injectFragment((OnboardingFragment) this);
    }
  }
}
