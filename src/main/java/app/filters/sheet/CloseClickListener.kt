/*
 * Handles clicks for three roles chosen by index: 0 applies the pending filters locally and
 * refreshes results, 1 toggles the meal food type, and any other index toggles vegan.
 */
package app.filters.sheet

import android.view.View
import app.model.DietCategory
import app.model.FoodType

class CloseClickListener(
    val fragment: FiltersBottomSheetFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Index 0 only acts when the pending filters hold some preference; otherwise the
                // click does nothing.
                if (fragment.viewModel.filtersRepository.pendingFilters
                        .hasPreferences()
                ) {
                    fragment.viewModel.setFilterSelectionLocal(true)
                    fragment.refreshResults()
                }
            }
            1 -> fragment.toggleFoodType(FoodType.MEAL)
            else -> fragment.toggleDietaryPreference(DietCategory.VEGAN)
        }
    }
}
