/*
 * Runnable that moves to the UI thread of the view's activity to start SoldOutHeightAnimator; when
 * no activity is found, nothing runs.
 */
package app.itemview.ui

import app.ui.util.ViewUtils
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutAnimationStarter(
    private val view: SoldOutStateModuleView,
    private val show: Boolean,
) : Runnable {
    override fun run() {
        ViewUtils
            .findActivity(view.context)
            ?.runOnUiThread(
                SoldOutHeightAnimator(view, show),
            )
    }
}
