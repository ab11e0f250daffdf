package app.discover2

import browse.BrowseListItem

/**
 * Items found only once the search radius was widened: they follow the in-radius results.
 */
class StatusChangeHandler(private val fragment: SearchFragment) : Function1<List<BrowseListItem>, Unit> {
    override fun invoke(items: List<BrowseListItem>) {
        if (items.isNotEmpty()) {
            fragment.searchAdapter.add(items)
        }
    }
}
