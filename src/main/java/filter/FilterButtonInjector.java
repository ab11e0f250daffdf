package filter;

import app.browse.ItemViewGroup;

/**
 * Cast target for ItemViewGroup's filter button injection (type 1); the view is a FilterButtonView.
 */
public interface FilterButtonInjector {
    void injectFilterButton(ItemViewGroup filterButtonView);
}
