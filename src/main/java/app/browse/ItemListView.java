/*
 * Abstract store-item view that chooses its injector from its runtime class: a SingleStoreMapView
 * goes through ViewInjector, and any other subclass goes through PopupInjector.
 */
package app.browse;

import android.content.Context;

public abstract class ItemListView extends BaseStoreItemView {

    public boolean injected;
    public final int variant;

    public ItemListView(int variant, Context context) {
        // the super constructor already calls injectIfNeeded(), before variant is set
        super(context);
        this.variant = variant;
        injectIfNeeded();
    }


    @Override
    public final void injectIfNeeded() {
        // The switch tests the concrete class rather than variant. That makes it valid even when
        // the super constructor runs it before variant is assigned.
        switch (this instanceof SingleStoreMapView ? 0 : 1) {
            case 0:
                // injected has no initializer, so the true set during the super-constructor call
                // survives, and the constructor's second call skips.
                if (!injected) {
                    injected = true;
                    ((ViewInjector) generatedComponent()).inject((SingleStoreMapView) this);
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    PopupInjector injector = (PopupInjector) generatedComponent();
                    MultiStoreItemView multiStoreItemView = (MultiStoreItemView) this;
                    injector.inject();
                }
                return;
        }
    }

}
