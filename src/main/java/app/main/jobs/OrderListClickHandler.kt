/*
 * On a click, hides the alert banner and opens the order list; the clicked view itself is not
 * used.
 */
package app.main.jobs

import android.view.View
import com.app.tgtg.activities.main.MainActivity

class OrderListClickHandler(private val activity: MainActivity): (View) -> Unit {

    override fun invoke(it: View) {
        activity.apply {
            hideAlertBanner()
            navigator.openOrderList()
        }
    }
}
