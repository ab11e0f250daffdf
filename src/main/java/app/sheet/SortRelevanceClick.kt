/*
 * Click handler that applies the relevance option through SortByBottomSheetFragment.applyFilter.
 */
package app.sheet

import android.view.View
import app.model.FilterOption

class SortRelevanceClick(private val owner: SortByBottomSheetFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        SortByBottomSheetFragment.applyFilter(owner, FilterOption.RELEVANCE)
    }
}
