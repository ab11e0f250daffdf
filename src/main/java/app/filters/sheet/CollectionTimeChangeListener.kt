/*
 * Commits the collection time slider when a drag ends. The slider's values and the device's
 * 24-hour setting are written into the pending filters, the updated state is pushed to the view
 * model's filterStateC, and results are refreshed.
 */
package app.filters.sheet

import android.text.format.DateFormat
import app.model.CollectionTimeRange
import ui.animation.RangeSliderTouchListener
import com.google.android.material.slider.RangeSlider

class CollectionTimeChangeListener(
    val fragment: FiltersBottomSheetFragment
) : RangeSliderTouchListener<Any> {
    override fun onStartTrackingTouch(slider: Any) {
        // Nothing to do until the touch ends
    }

    override fun onStopTrackingTouch(slider: Any) {
        val rangeSlider = slider as RangeSlider
        val filtersViewModel = fragment.viewModel
        val times = rangeSlider.getValues()
        val is24HourFormat = DateFormat.is24HourFormat(fragment.context)
        val pendingFilterState = filtersViewModel.filtersRepository.pendingFilters
        // The pending state is changed in place, so the same object is the one posted next.
        pendingFilterState.collectionTimeRange.times = times
        pendingFilterState.collectionTimeRange.is24HourFormat = is24HourFormat
        filtersViewModel.filterStateC.setValue(pendingFilterState)
        fragment.refreshResults()
    }
}
