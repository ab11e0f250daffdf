/*
 * Component contract ItemListView calls for every subclass except SingleStoreMapView.
 */
package app.browse;

public interface PopupInjector {
    void inject();
}
