/*
 * Clears the discover filters: it deactivates the filter box and passes true and false to the two
 * filter-selection setters. It then re-enters search mode when search is active, or shows the
 * bucket list.
 */
package app.discover2

import kotlin.Unit

class ClearFiltersAction(val fragment: DiscoverFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.binding!!.filterBar.filterBox.isActivated = false
        fragment.filtersViewModel.setFilterSelection(true)
        fragment.filtersViewModel.setFilterSelectionLocal(false)

        val isShowSearchBar: Boolean = fragment.searchActive
        if (isShowSearchBar) {
            fragment.setSearchActive(isShowSearchBar)
        } else  {
            fragment.animateSlideVisibility(false)
        }
    }
}
