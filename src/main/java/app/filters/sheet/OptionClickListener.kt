/*
 * Routes a click by index: index 0 toggles today as a collection day, and any other index toggles
 * the baked goods food type.
 */
package app.filters.sheet

import android.view.View
import app.model.CollectionDay
import app.model.FoodType

class OptionClickListener(
    val fragment: FiltersBottomSheetFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.toggleCollectionDay(CollectionDay.TODAY)
            else -> fragment.toggleFoodType(FoodType.BAKED_GOODS)
        }
    }
}
