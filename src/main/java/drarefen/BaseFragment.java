/*
 * Base for DrareFenFragment that ties it to Hilt. It creates a fragment component on first use,
 * injects once through DrareFenInjector on the first onAttach, and supplies a component-aware
 * context wrapper through getContext and the layout inflater. Both onAttach overloads and
 * getContext go through ensureContextWrapper and share componentContext, contextReady and
 * injected. onAttach(Context) is not final, so a subclass overriding it must call super or no
 * injection happens.
 */
package drarefen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Records FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext still
     * returns the wrapper after the host context is gone.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Fragment requires a public no-argument constructor so it can be re-created; the layout-id
     * constructor is separate.
     */
    public BaseFragment() {}

    @Override
    public final Context getContext() {
        // Null is returned only when there is no host context and contextReady is false. Otherwise
        // the cached wrapper is returned, including after detach if the fix is disabled.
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
                // The recheck under the lock means concurrent first calls share a single manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The super.onAttach(context) call can reach the onAttach(Activity) override, which may
        // inject first; this flag then skips the block.
        if (!this.injected) {
            this.injected = true;
            DrareFenInjector injector = (DrareFenInjector) generatedComponent();
            // Fails fast if this base class is not the concrete fragment being injected
            DrareFenFragment fragment = (DrareFenFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment receive a context wrapped around its component rather
        // than the bare inflater context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; contextReady is read at that moment and is never
        // refreshed.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public BaseFragment(int contentLayoutId) {
        // Fragment inflates this layout resource as its default view.
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
        // A wrapper from an earlier attach must resolve to the same activity, because the
        // component and the injected flag stay tied to the first host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            DrareFenInjector injector = (DrareFenInjector) generatedComponent();
            DrareFenFragment fragment = (DrareFenFragment) this;
            injector.inject();
        }
    }
}
