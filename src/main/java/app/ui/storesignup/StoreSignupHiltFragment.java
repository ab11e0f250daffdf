/*
 * Adds Hilt support to a plain androidx fragment. It keeps a lazily built fragment component and a
 * context wrapper that getContext returns and inflated views use, and it injects the fragment once
 * through FragmentInjectedCallback. Both onAttach overloads create the wrapper and inject under
 * the injected flag, so whichever runs first does the work. onAttach(Activity) also refuses
 * re-attachment to a different activity. The two constructors make the layout id optional.
 */
package app.ui.storesignup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class StoreSignupHiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so the other onAttach overload skips injection.
     */
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even when there is no host context.
     */
    public boolean isHiltContext;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // In androidx, onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // the block below normally finds injected already true.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjectedCallback injector = (FragmentInjectedCallback) generatedComponent();
            // The cast checks the fragment type before injecting.
            StoreSignupFragment storeSignupFragment = (StoreSignupFragment) this;
            // This runs only if the cast above succeeds; any other fragment type throws
            // ClassCastException first.
            injector.injectFragment();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Once the manager exists, the volatile read skips the lock entirely.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this fragment, so they can reach its component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the host context and never cleared in this class, so it stays tied
            // to the first activity.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public StoreSignupHiltFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before the first attach; once the flag is true, the stored wrapper is
        // returned even after detaching.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Example: the wrapper was built under activity A and the fragment is reattached to B;
        // findActivity returns A, not B, so checkState throws IllegalStateException.
        if (fragmentContextWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjectedCallback injector = (FragmentInjectedCallback) generatedComponent();
            StoreSignupFragment storeSignupFragment = (StoreSignupFragment) this;
            injector.injectFragment();
        }
    }

    public StoreSignupHiltFragment(int layoutId) {
        // Passes the layout id to Fragment, whose default onCreateView inflates it.
        super(layoutId);
    }
}
