/*
 * Routes a click to the filters fragment by index: index 0 toggles tomorrow as a collection day,
 * and any other index toggles the groceries food type.
 */
package app.filters.sheet

import android.view.View
import app.model.CollectionDay
import app.model.FoodType

class CheckClickListener(
    val fragment: FiltersBottomSheetFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.toggleCollectionDay(CollectionDay.TOMORROW)
            else -> fragment.toggleFoodType(FoodType.GROCERIES)
        }
    }
}
