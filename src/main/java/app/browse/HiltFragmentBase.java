/*
 * Fragment base that lazily builds a per-fragment Hilt component and injects the concrete
 * BrowseListFragment once, on whichever onAttach overload runs first. Both attach paths build the
 * context wrapper before injecting, so getContext and the layout inflater return a wrapper around
 * the host context instead of the raw one. The injected flag and the lazily created
 * componentManager are shared by every path, so later attaches skip injection. The ViewModel
 * factory is wrapped so that the same component can supply ViewModels.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first generatedComponent call. It is volatile so that a thread passing the
     * unlocked check never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before the inject call, so a second onAttach of either overload never injects again.
     */
    public boolean injected;
    /**
     * Copied from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the old wrapper after super.getContext() turns null on detach.
     */
    public boolean contextChecked;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // The result is null before the first attach, and after detach unless contextChecked asks
        // for the old wrapper.
        if (super.getContext() == null && this.contextChecked == false) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Built only once. A later attach reuses this wrapper, which is why onAttach(Activity)
            // checks that it still wraps the same activity.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((BrowseListFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the cloned inflater see the wrapper as their context and can reach
        // this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would still hold the first wrapper.
        // checkState throws here instead of injecting against the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFragment((BrowseListFragment) this);
        }

    }
}
