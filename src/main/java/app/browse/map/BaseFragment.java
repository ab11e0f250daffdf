/*
 * Hilt base for the browse-map fragment: it wraps the host context in a FragmentContextWrapper,
 * builds the fragment component on demand and injects the fragment as BrowseMapFragment on its
 * first attach. getContext, onAttach and the layout inflater all rely on the wrapper that
 * initContextWrapper makes once from the first base context. Injection runs only after
 * super.onAttach and the wrapper setup, and the injected flag keeps it to one run even when both
 * onAttach overloads fire.
 */
package app.browse.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    // True when Hilt's fragment getContext() fix is disabled
    public boolean contextWrapperReady;
    /**
     * Created lazily by generatedComponent; volatile so the double-checked locking there hands
     * other threads a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the fix active this yields null; once contextWrapperReady is
        // true the wrapper from an earlier attach is returned even after detach, and since that
        // flag is only set together with contextWrapper the result is then never null.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    private void initContextWrapper() {
        // Built only once, so later calls keep the first wrapper; onAttach(Activity) checks that a
        // reattach uses the same activity.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // androidx Fragment.onAttach(Context) forwards to onAttach(Activity) when hosted by an
        // activity, so both overloads can run for one attach; this flag keeps injection to one
        // call.
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject((BrowseMapFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different one fails with the message below.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, 
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).inject((BrowseMapFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater parent = super.onGetLayoutInflater(bundle);
        return parent.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parent, this));
    }
}
