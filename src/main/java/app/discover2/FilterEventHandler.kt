/*
 * Observer for filter events that acts only when both the event and its content are non-null.
 */
package app.discover2

import app.events.Event
import app.ui.util.FeatureExperiments
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FilterEventHandler(private val discoverFragment: DiscoverFragment) : Lambda<Unit>(1),
    Function1<Event<Unit>?, Unit> {

    override fun invoke(event: Event<Unit>?) {
        if (event?.getContent() != null) {
            // With neither filters nor search active, the filter indicator is switched off
            // (hasActiveFilters is false here), the slide is hidden and the app bar becomes
            // scrollable. Items are refetched under the browse-filter flag. Otherwise
            // setSearchActive reapplies the current search state.
            if (!discoverFragment.hasActiveFilters() && !discoverFragment.searchActive) {
                discoverFragment.binding!!.searchPlusFilterView.setFiltersActive(
                    discoverFragment.hasActiveFilters()
                )
                discoverFragment.animateSlideVisibility( false)
                discoverFragment.setAppBarScrollable(true)
                if (FeatureExperiments.isBrowseFilterEnabled()) {
                    discoverFragment.fetchDiscoverItems()
                }
            } else {
                discoverFragment.setSearchActive(discoverFragment.searchActive)
            }
        }
    }
}
