package app.sheet

import android.view.View
import com.app.tgtg.customview.SearchAndFilterView

/**
 * Forwards a click to the search view's onFilterListener, doing nothing when it is unset.
 */
class FilterClickAction(private val searchView: SearchAndFilterView) : (View) -> Unit {
    override fun invoke(view: View) {
        searchView.onFilterListener?.invoke()
    }
}
