/*
 * Runs one location search for a fixed request and writes the outcome into the view model's search
 * result or error field.
 */
package app.location.picker

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest

class GetSearchLocationCoroutine(
    private val viewModel: LocationPickerViewModel,
    private val request: LocationRequest
) {
    suspend operator fun invoke() {
        // Neither branch clears the other field, so an earlier result or error stays in place
        // after a later call.
        viewModel.repository.getLocationSearch(request).fold(
            { response -> viewModel.searchLocationResult.value = response },
            { failure -> viewModel.error.value = failure }
        )
    }
}
