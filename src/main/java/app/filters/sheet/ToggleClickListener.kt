/*
 * Routes a click by index: index 0 closes the filters sheet, and any other index toggles the other
 * food type.
 */
package app.filters.sheet

import android.view.View
import app.model.FoodType

class ToggleClickListener(
    val fragment: FiltersBottomSheetFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.dismiss()
            else -> fragment.toggleFoodType(FoodType.OTHER)
        }
    }
}
