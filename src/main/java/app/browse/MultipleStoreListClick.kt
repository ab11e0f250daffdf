package app.browse

import android.view.View

/**
 * Clicks on the list's several-stores card: kind 3 is its arrow, which folds the store list back
 * into the row of logos.
 */
class MultipleStoreListClick(private val kind: Int, private val view: MultipleStoreListView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 3) {
            MultipleStoreListView.showCollapsed(view)
        }
    }
}
