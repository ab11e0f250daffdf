/*
 * LinearLayout base for Hilt-injected views. A type code fixed in the constructor picks the
 * injector that the view's component is cast to: 0 uses LayoutInjector on a BaseStoreItemView, 1
 * uses FilterButtonInjector on a FilterButtonView, and any other value uses SearchFilterInjector
 * on a SearchFilterView. The ViewComponentManager is built on first use and reused, and the
 * injected flag limits injection to once per instance.
 */
package app.browse;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import filter.FilterButtonInjector;
import app.browse.filter.FilterButtonView;
import filter.SearchFilterInjector;
import app.browse.filter.SearchFilterView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ItemViewGroup extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;
    public final int type;

    /**
     * The one-argument constructor always picks type 0, the layout-injector branch.
     */
    public ItemViewGroup(Context context) {
        super(context);
        this.type = 0;
        injectIfNeeded();
    }

    public ItemViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.type = type;
        injectIfNeeded();
    }

    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            // Created lazily because injectIfNeeded runs from the constructor and needs a
            // component at once.
            this.componentManager = createComponentManager();
        }

        return this.componentManager;
    }

    public final ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public void injectIfNeeded() {
        // Example: a FilterButtonView built with type 1 casts the component to
        // FilterButtonInjector and passes itself in. Types 2, 5 or -1 all fall into the
        // search-filter branch.
        switch (type) {
            case 0:
                if (!injected) {
                    injected = true;
                    LayoutInjector injector = (LayoutInjector) generatedComponent();
                    BaseStoreItemView baseStoreItemView = (BaseStoreItemView) this;
                    injector.injectLayout();
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    ((FilterButtonInjector) generatedComponent()).injectFilterButton((FilterButtonView) this);
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SearchFilterInjector injector = (SearchFilterInjector) this.generatedComponent();
                    SearchFilterView searchFilterView = (SearchFilterView) this;
                    injector.injectSearchFilter();
                }
                return;
        }
    }
}
