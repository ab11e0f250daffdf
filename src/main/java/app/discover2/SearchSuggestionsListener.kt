/*
 * When the list is non-empty, shows suggested buckets under a header built from the mile string
 * with 20 or the kilometre string with 30, depending on the unit setting. An empty list changes
 * nothing.
 */
package app.discover2

import com.app.tgtg.R
import app.ui.util.PriceFormatter
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.discover.browsebuckets.MaxDistanceListItem

class SearchSuggestionsListener(private val searchFragment: SearchFragment) : Lambda<Unit>(1), Function1<ArrayList<*>, Unit> {
    override fun invoke(suggestedBuckets: ArrayList<*>) {
        if (suggestedBuckets.isNotEmpty()) {
            val description = if(PriceFormatter.usesImperialUnits()) {
                String.format(
                    searchFragment.getString(R.string.discover_search_max_distance_suggestions_mi),
                    20
                )
            } else {
                String.format(
                    searchFragment.getString(R.string.discover_search_max_distance_suggestions_km),
                    30
                )
            }
            searchFragment.searchAdapter.headerAdapter.addItems(
                listOf(
                    MaxDistanceListItem(
                        description
                    )
                )
            )

            // Suggestions are appended after the existing items, because the adapter is not
            // cleared here.
            searchFragment.searchAdapter.addItems(suggestedBuckets)
        }
    }
}
