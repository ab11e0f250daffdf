package app.filters.sheet

import android.text.format.DateFormat
import app.model.CollectionTimeRange
import app.ui.slider.RangeSliderTouchListener
import com.google.android.material.slider.RangeSlider

class CollectionTimeChangeListener(
    val fragment: FiltersBottomSheetFragment
) : RangeSliderTouchListener {
    override fun onStartTrackingTouch(slider: Any) {
        // Nothing to do until the touch ends
    }

    /**
     * Writes the slider times and current clock format into the pending time range, republishes
     * it, then refreshes results, once per drag.
     */
    override fun onStopTrackingTouch(slider: Any) {
        val rangeSlider = slider as RangeSlider
        val filtersViewModel = fragment.getFiltersViewModel()
        val times = rangeSlider.getValues()
        val is24HourFormat = DateFormat.is24HourFormat(fragment.context)
        val pendingFilterState = filtersViewModel.getFiltersRepository().getPendingFilterState()
        pendingFilterState.timeRange.times = times
        pendingFilterState.timeRange.is24HourFormat = is24HourFormat
        filtersViewModel.getFilterStateLiveData().setValue(pendingFilterState)
        fragment.refreshResults()
    }
}
