/*
 * Click handler that applies the rating option through SortByBottomSheetFragment.applyFilter.
 */
package app.sheet

import android.view.View
import app.model.FilterOption

class SortRatingClick(private val owner: SortByBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        SortByBottomSheetFragment.applyFilter(owner, FilterOption.RATING)
    }
}
