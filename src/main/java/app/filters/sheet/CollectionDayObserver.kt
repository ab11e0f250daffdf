/*
 * Observer callback that passes each emitted filter state to the fragment, which redraws its
 * collection day buttons.
 */
package app.filters.sheet

import app.model.FilterState
import kotlin.jvm.internal.Lambda

class CollectionDayObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<FilterState, Unit> {
    override fun invoke(filter: FilterState) {
        fragment.updateCollectionDayButtons(filter)
    }
}
