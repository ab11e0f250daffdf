/*
 * Lazily builds a Hilt view component for a row view and injects the view once, from its
 * constructor. The variant fixed at construction picks the injection route: 0 injects the view as
 * a BucketView through ViewInjector, and any other value goes through ViewEntryPoint as an
 * InjectedRowView. generatedComponent delegates to the component manager that viewComponentManager
 * creates on first use and then keeps.
 */
package app.discover;

import android.content.Context;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltView extends DiscoverRowView implements GeneratedComponentManager<Object> {
    /**
     * Created on the first viewComponentManager call and reused after that; unlike the activity
     * and fragment bases, no lock guards its creation.
     */
    public ViewComponentManager componentManager;

    /**
     * Set before the injector runs, so later calls to injectIfNeeded return without injecting
     * again.
     */
    public boolean injected;

    public final int variant;

    public BaseHiltView(int variant, Context context) {
        super(context);
        this.variant = variant;
        // Injection runs inside this constructor, before any subclass field initializers have run.
        injectIfNeeded();
    }

    public final void injectIfNeeded() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    ((ViewInjector) generatedComponent()).injectView((BucketView) this);
                    return;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ViewEntryPoint entryPoint = (ViewEntryPoint) generatedComponent();
                    // The cast checks the view type before injecting.
                    InjectedRowView injectedRowView = (InjectedRowView) this;
                    entryPoint.inject();
                    return;
                }
                return;
        }
    }

    public final ViewComponentManager viewComponentManager() {
        int variant = this.variant;
        if (this.componentManager == null) {
            switch (variant) {
                case 0:
                    this.componentManager = new ViewComponentManager(this, false);
                    break;
                default:
                    this.componentManager = new ViewComponentManager(this, false);
                    break;
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return viewComponentManager().generatedComponent();
            default:
                return viewComponentManager().generatedComponent();
        }
    }
}
