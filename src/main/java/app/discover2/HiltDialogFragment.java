/*
 * Base fragment that injects DiscoverFragment when it attaches. Each onAttach overload builds a
 * context wrapper through ensureInjected, then calls the generated component, and the injected
 * flag stops a second injection. getContext and the layout inflater hand out Hilt fragment context
 * wrappers instead of the host context. View models get Hilt's fragment factory, and the component
 * manager is created lazily under a lock.
 */
package app.discover2;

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

public abstract class HiltDialogFragment extends BaseFragment implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set when the wrapper is built; when true, getContext still returns the wrapper after the
     * host context is gone.
     */
    public boolean disableContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context and the flag off, this returns null, as an unattached Fragment
        // does, rather than the cached wrapper.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        ensureInjected();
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
        ensureInjected();
        // super.onAttach(context) can call onAttach(Activity) below, which may inject first; the
        // flag keeps injection to one call.
        if (!injected) {
            injected = true;
            ((DialogFragmentInjector) generatedComponent()).inject((DiscoverFragment) this);
        }
    }

    public final void ensureInjected() {
        // Only the first call builds the wrapper; later calls keep the wrapper and the flag even
        // if the host context has changed.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        ViewComponentManager.FragmentContextWrapper contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Once a wrapper exists, the activity behind it must be the one now passed in; attaching
        // the fragment to another activity makes checkState throw.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!injected) {
            injected = true;
            ((DialogFragmentInjector) generatedComponent()).inject((DiscoverFragment) this);
        }
    }
}
