/*
 * Takes typed search text: stores it in the selected filters, expands the app bar with animation,
 * and adds an offset listener that wraps an AppBarListenerRemover carrying ShowFiltersAction.
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SearchTextListener(private val discoverFragment: DiscoverFragment) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(searchText: String) {
        discoverFragment.discoverViewModel.filtersRepository.selectedFilters.updateSearchText(searchText)
        discoverFragment.binding!!
            .appBar.setExpanded(true, true)
        val listener = AppBarListenerRemover(
            discoverFragment.binding!!.appBar,
            ShowFiltersAction(discoverFragment)
        )
        discoverFragment.binding!!
            .appBar.addOnOffsetChangedListener(AppBarOffsetListener(listener))
    }

}
