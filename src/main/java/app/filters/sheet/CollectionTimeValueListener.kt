/*
 * Updates the slider label on every value change while dragging. The label is formatted from a
 * temporary range built from the current slider values and the 24-hour setting. Unlike the
 * touch-stop listener, this listener neither writes the pending filters nor refreshes results.
 */
package app.filters.sheet

import android.text.format.DateFormat
import app.model.CollectionTimeRange
import ui.animation.RangeSliderChangeListener
import com.google.android.material.slider.RangeSlider
import app.databinding.FilterBinding

class CollectionTimeValueListener(
    val binding: FilterBinding,
    val fragment: FiltersBottomSheetFragment
) : RangeSliderChangeListener<Any> {
    override fun onValueChanged(slider: Any, value: Float) {
        val rangeSlider = slider as RangeSlider
        binding.priceLabel.setText(
            fragment.formatCollectionTimes(
                CollectionTimeRange(
                    rangeSlider.getValues(),
                    DateFormat.is24HourFormat(fragment.context)
                )
            )
        )
    }
}
