/*
 * Opens the store screen for the module's item with a right-to-left slide transition. The view's
 * context must be an Activity and the item must be non-null, or the call throws.
 */
package app.itemview.ui

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import util.CoroutineUtils

class StoreInfoClickListener(
    private val view: ItemAddressModuleView,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val activity = view.context as Activity
        CoroutineUtils.openStore(activity, store = view.item!!.store)

        (view.context as Activity).overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left,
        )
    }
}
