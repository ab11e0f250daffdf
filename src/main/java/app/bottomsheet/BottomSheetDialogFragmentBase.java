/*
 * Gives a bottom sheet dialog fragment its Hilt setup: a fragment component built lazily, a
 * context wrapper that getContext returns and inflated views use, and a Hilt ViewModel factory.
 * onAttach builds the wrapper from the host context and then injects at most once.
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

public abstract class BottomSheetDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the host context goes null.
     */
    public boolean hiltContext;
    /**
     * volatile so a reader outside the lock never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected = false;

    public BottomSheetDialogFragmentBase() {
        this.componentLock = new Object();
    }

    @Override
    public final Context getContext() {
        // Before attach both checks hold, so null comes back and no wrapper is built from a null
        // context.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check stops two threads that both saw null from each
        // creating a manager.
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
        // super.onAttach must run first so super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // injected is set before the casts, so if either throws ClassCastException a later
            // attach does not retry.
            BottomSheetDialogComponent component = (BottomSheetDialogComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            PaymentFragment fragment = (PaymentFragment) this;
            component.injectBottomSheetDialog();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones super's inflater with a fresh wrapper, so inflated views get this
        // fragment's context.
        return cloned.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloned, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; hiltContext is fixed at the same time.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity, otherwise
        // IllegalStateException ends the attach.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BottomSheetDialogComponent component = (BottomSheetDialogComponent) this.generatedComponent();
            // Checks that the concrete fragment is the expected type
            PaymentFragment fragment = (PaymentFragment) this;
            component.injectBottomSheetDialog();
        }
    }
}
