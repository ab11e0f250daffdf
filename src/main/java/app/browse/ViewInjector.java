/*
 * Component contract ItemListView calls to inject a SingleStoreMapView.
 */
package app.browse;

public interface ViewInjector {
    void inject(SingleStoreMapView singleStoreMapView);
}
