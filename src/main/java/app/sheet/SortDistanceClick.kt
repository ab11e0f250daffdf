/*
 * Click handler that applies the distance option through SortByBottomSheetFragment.applyFilter.
 */
package app.sheet

import android.view.View
import app.model.FilterOption

class SortDistanceClick(private val owner: SortByBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        SortByBottomSheetFragment.applyFilter(owner, FilterOption.DISTANCE)
    }
}
