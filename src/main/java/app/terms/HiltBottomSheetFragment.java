/*
 * Base for TermsBottomSheet that ties it to Hilt. It creates a fragment component on first use,
 * injects once on the first onAttach, and supplies a component-aware context wrapper through
 * getContext and the layout inflater. Both onAttach overloads and getContext call
 * ensureContextWrapper and share componentContext, contextReady and injected. Whichever onAttach
 * reaches the injected check first does the injection.
 */
package app.terms;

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

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Built once by ensureContextWrapper and never replaced. The onAttach(Activity) check relies
     * on it still pointing at the first host activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true,
     * getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and contextReady is false. For example,
        // after detach with the fix disabled, the cached wrapper is still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null check under the lock keeps two racing callers from each building a
                // manager.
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
        ensureContextWrapper();
        // Inside super.onAttach(context), the onAttach(Activity) override may already have
        // injected, in which case this block is skipped.
        if (!this.injected) {
            this.injected = true;
            BottomSheetFragmentInjector injector = (BottomSheetFragmentInjector) generatedComponent();
            // Fails fast if this base class is not the concrete fragment being injected
            TermsBottomSheet fragment = (TermsBottomSheet) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment's component instead of the
        // plain inflater context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; contextReady is read from the host context at
        // that same moment and is not refreshed later.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // Rejects attaching to another activity: a wrapper left from an earlier attach must
        // resolve to this same activity, because the component and injected flag belong to the
        // first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BottomSheetFragmentInjector injector = (BottomSheetFragmentInjector) generatedComponent();
            TermsBottomSheet fragment = (TermsBottomSheet) this;
            injector.inject();
        }
    }
}
