/*
 * Observer that syncs the time slider and its label with an emitted filter state: the label shows
 * the formatted time range, and the slider thumbs move to its times.
 */
package app.filters.sheet

import app.model.FilterState
import kotlin.jvm.internal.Lambda

class CollectionTimeObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<FilterState, Unit> {
    override fun invoke(filterState: FilterState) {
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!!
        val timeRange = filterState.collectionTimeRange
        val times = timeRange.times
        binding.priceLabel.setText(fragment.formatCollectionTimes(timeRange))
        binding.priceSlider.setValues(times)
    }
}
