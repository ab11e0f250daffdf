package app.location.picker

import android.text.Editable
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.launch

/**
 * The location picker's search, run once typing has paused: a non-blank text is searched as an
 * address and the results land in the picker's list (SearchResponseHandler).
 */
class LocationSearchAction(
    private val view: LocationPickerView,
    private val kind: Int,
) : androidx.core.util.Consumer<Editable> {
    override fun accept(value: Editable) {
        val query = value.toString().trim()
        if (query.isEmpty()) return
        val fragment = view.viewFragment
        fragment.searchQuery = query
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            GetSearchLocationCoroutine(viewModel, LocationRequest(query)).invoke()
        }
    }
}
