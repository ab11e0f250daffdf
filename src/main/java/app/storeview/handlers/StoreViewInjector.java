/*
 * Component contract StoreViewInjectListener calls once per activity.
 */
package app.storeview.handlers;

public interface StoreViewInjector {
    void injectStoreView();
}
