/*
 * Waits for the view's first global layout, then animates the item view header into visibility.
 */
package app.itemview

import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.app.tgtg.activities.itemview.ItemViewActivity

class GlobalLayoutOnceListener(
    private val view: FrameLayout,
    private val activity: ItemViewActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first keeps later layout passes from repeating the animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ItemViewActivity.animateHeaderVisibility(activity, true)
    }
}
