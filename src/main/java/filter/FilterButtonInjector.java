package filter;

import app.browse.filter.FilterButtonView;

/**
 * Cast target for ItemViewGroup's filter button injection (type 1).
 */
public interface FilterButtonInjector {
    void injectFilterButton(FilterButtonView filterButtonView);
}
