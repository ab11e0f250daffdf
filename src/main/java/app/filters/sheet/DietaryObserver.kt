/*
 * Observer that forwards each emitted filter state to the fragment, which redraws its dietary
 * preference buttons.
 */
package app.filters.sheet

import app.model.FilterState
import kotlin.jvm.internal.Lambda

class DietaryObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<FilterState, Unit> {
    override fun invoke(filter: FilterState) {
        fragment.updateDietaryButtons(filter)
    }
}
