/*
 * Observer that forwards each emitted filter state to the fragment, which redraws its food type
 * buttons.
 */
package app.filters.sheet

import app.model.FilterState
import kotlin.jvm.internal.Lambda

class FoodTypeObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<FilterState, Unit> {
    override fun invoke(filter: FilterState) {
        fragment.updateFoodTypeButtons(filter)
    }
}
