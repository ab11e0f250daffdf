/*
 * Reports a filter change with 0L only when the first position is nonzero and the second is not 4;
 * nothing happens if onFilterChanged is null.
 */
package app.browse.filter

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView

internal class FilterListCallback(private val filterList: FilterListView) :
    (Int, Int) -> Unit {

    override fun invoke(pos0: Int, pos1: Int) {
        if (pos0 != 0 && pos1 != 4) {
            filterList.onFilterChanged?.invoke(0L)
        }
    }
}
