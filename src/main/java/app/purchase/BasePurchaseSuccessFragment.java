/*
 * Hilt setup for a plain Fragment whose concrete class must be PurchaseSuccessFragment. It builds
 * its fragment component lazily, returns a context wrapper from getContext, inflates views with
 * such a wrapper and routes ViewModels through Hilt's factory. When attached, it injects once
 * through PurchaseSuccessComponent.
 */
package app.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BasePurchaseSuccessFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * True makes getContext return the wrapper even once the host context is null.
     */
    public boolean hiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Either onAttach overload sets it first, so injection runs once per instance.
     */
    public boolean injected = false;

    public BasePurchaseSuccessFragment() {
        this.componentLock = new Object();
    }

    /**
     * Passes the layout id to Fragment, which inflates that layout as the default view.
     */
    public BasePurchaseSuccessFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
    }

    @Override
    public final Context getContext() {
        // Default case before attach: with no host context and hiltContext false, null comes back
        // and no wrapper is built.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Without this override, default ViewModel creation would skip Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The fast path skips the lock once the manager is set; the locked recheck keeps a race
        // from building two managers.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so the wrapper is built from the host context just attached.
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            // Set before the casts below, so a ClassCastException leaves injected true and no
            // retry happens on a later attach.
            this.injected = true;
            PurchaseSuccessComponent component = (PurchaseSuccessComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            PurchaseSuccessFragment fragment = (PurchaseSuccessFragment) this;
            component.injectPurchaseSuccess();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Wraps super's inflater in a new wrapper on each call rather than reusing contextWrapper.
        return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
    }

    /**
     * Private here, unlike in the bottom sheet bases; the first call fixes both the wrapper and
     * hiltContext.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper held from an earlier attach to another activity throws IllegalStateException
        // instead of being reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PurchaseSuccessComponent component = (PurchaseSuccessComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            PurchaseSuccessFragment fragment = (PurchaseSuccessFragment) this;
            component.injectPurchaseSuccess();
        }
    }
}
