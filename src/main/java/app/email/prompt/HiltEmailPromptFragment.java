/*
 * Base fragment that wires Hilt into EmailPromptFragment. On attach it wraps the host context in a
 * FragmentContextWrapper, then injects the fragment once, through generatedComponent() cast to
 * EmailPromptFragmentInjector. getContext and onGetLayoutInflater hand out that wrapper, so
 * inflated views resolve through the fragment's component. generatedComponent lazily creates a
 * single FragmentComponentManager under componentLock.
 */
package app.email.prompt;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltEmailPromptFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built once by initializeComponentContext and then reused, and getContext returns it in place
   * of the raw base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper even after super.getContext() becomes null.
   */
  public boolean componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public HiltEmailPromptFragment() {
    super();
  }

  public HiltEmailPromptFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Context getContext() {
    // Before attach, or after detach, the base context is null, and unless componentContext is
    // set, null is returned. This also means the wrapper is only ever built from a non-null
    // context.
    if (super.getContext() == null && !componentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Same double-checked locking as in the activities, where the volatile field lets later calls
    // skip componentLock.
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
    // The base class has to attach first, so that super.getContext() is non-null when the wrapper
    // is built.
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads may run for one attach, and this flag keeps injection to a single
    // call.
    if (!injected) {
      injected = true;
      ((EmailPromptFragmentInjector) generatedComponent()).inject((EmailPromptFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around a component wrapper makes views inflated for this fragment see
    // that wrapper as their context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    // Runs only while no wrapper exists, so calls from onAttach and getContext build it at most
    // once, and it reads super.getContext(), so the fragment must be attached.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // An existing wrapper must resolve to the same activity, because the wrapper and component are
    // never rebuilt, so attaching to a different activity throws.
    Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((EmailPromptFragmentInjector) generatedComponent()).inject((EmailPromptFragment) this);
    }
  }
}
