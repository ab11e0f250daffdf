/*
 * Same Hilt setup as BottomSheetDialogFragmentBase, but it injects through BottomSheetComponent
 * and requires the concrete class to be EmbeddedCheckoutDialogFragment. getContext and
 * onGetLayoutInflater hand out context wrappers tied to this fragment. The component is built
 * lazily on first request, and onAttach creates the wrapper and then injects once.
 */
package app.bottomsheet;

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

public abstract class BottomSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Null until the first ensureContextWrapper call after attach; never cleared here.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Shared by both onAttach overloads so only the first one to run injects.
     */
    public boolean injected = false;

    public BottomSheetFragmentBase() {
        this.componentLock = new Object();
    }

    @Override
    public final Context getContext() {
        // With hiltContext false, a fragment with no host context reports null rather than a
        // wrapper.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so ViewModels obtained with the default
        // factory are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                // Rechecked under the lock, so two threads that both saw null create only one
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
        // Runs after super.onAttach, when the host context that the wrapper wraps is available.
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The flag is already true, so a ClassCastException from either cast leaves the
            // fragment uninjected for good.
            BottomSheetComponent component = (BottomSheetComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            EmbeddedCheckoutDialogFragment fragment = (EmbeddedCheckoutDialogFragment) this;
            component.injectBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper goes around super's inflater on every call; the shared contextWrapper
        // field is not used here.
        return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hiltContext is read from the host context once, together with the wrapper.
            this.hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when a retained instance is attached to a new activity
        // while it still holds the old activity's wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BottomSheetComponent component = (BottomSheetComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            EmbeddedCheckoutDialogFragment fragment = (EmbeddedCheckoutDialogFragment) this;
            component.injectBottomSheet();
        }
    }
}
