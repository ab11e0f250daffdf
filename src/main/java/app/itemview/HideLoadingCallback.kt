/*
 * When invoked, calls animateHeaderVisibility with false to animate the item view header to
 * hidden.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity

class HideLoadingCallback(private val activity: ItemViewActivity) : Function0<Unit> {

    override fun invoke() {
        ItemViewActivity.animateHeaderVisibility(activity, false)
    }
}
