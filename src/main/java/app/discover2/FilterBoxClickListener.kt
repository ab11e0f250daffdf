/*
 * Click handler for the filter box that leaves search mode: it clears searchActive, hides the
 * search field and empties the stored search text.
 */
package app.discover2

import android.view.View
import app.ui.util.FeatureExperiments
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FilterBoxClickListener(
    private val discoverFragment: DiscoverFragment
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(filterBox: View) {
        discoverFragment.searchActive = false
        discoverFragment.binding!!.searchPlusFilterView.showSearch(false, false)
        discoverFragment.filtersViewModel
            .filtersRepository.selectedFilters.updateSearchText("")
        // If filters are still set, only the search child fragment is reset. Otherwise the slide
        // is hidden, the app bar becomes scrollable again and, under the browse-filter flag,
        // discover items are refetched.
        if (discoverFragment.hasActiveFilters()) {
            val childFragment =
                discoverFragment.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            (childFragment as? SearchFragment)?.resetSearch()
        } else {
            discoverFragment.animateSlideVisibility( false)
            discoverFragment.setAppBarScrollable(true)
            if (FeatureExperiments.isBrowseFilterEnabled()) {
                discoverFragment.fetchDiscoverItems()
            }
        }
        filterBox.isActivated = discoverFragment.hasActiveFilters()
    }
}
