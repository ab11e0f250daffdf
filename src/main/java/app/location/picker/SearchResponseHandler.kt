/*
 * Rebuilds the location list from a search response: a null response changes nothing; otherwise a
 * new adapter is set on the list, and the empty state and list are toggled against each other,
 * tracked by the fragment's noResultsShown flag.
 */
package app.location.picker

import android.widget.ListView
import com.app.tgtg.R
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

class SearchResponseHandler(
    private val fragment: LocationPickerFragment,
) : (SearchLocationResponse?) -> Unit {
    override fun invoke(response: SearchLocationResponse?) {
        response?.let { locationResponse ->
            val view = fragment.view
            view.listAdapter = LocationPickerView.LocationListAdapter(
                view.context,
                locationResponse.locations!!,
            ).apply {
                setNotifyOnChange(true)
            }
            view.findViewById<ListView>(R.id.locationList).adapter = view.listAdapter
            if (locationResponse.locations?.isEmpty() == true) {
                // The flag keeps repeated empty results from re-applying the empty state and hint
                // while it is already shown; any non-empty result clears it.
                if (!fragment.noResultsShown) {
                    view.setEmptyVisible(true)
                    view.setListVisible(false)
                    fragment.noResultsShown = true
                    // A non-empty query selects the no-results hint; an empty query shows the
                    // general list hint.
                    if (fragment.searchQuery.isNotEmpty()) {
                        view.setHintForList(R.string.location_picker_no_search_result_found_for_list)
                    } else {
                        view.setHintForList(R.string.location_picker_hint_for_list)
                    }
                }
            } else {
                view.setEmptyVisible(false)
                view.setListVisible(true)
                fragment.noResultsShown = false
            }
        }
    }
}
