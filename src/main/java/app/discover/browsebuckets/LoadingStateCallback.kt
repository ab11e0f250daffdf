/*
 * Shows or hides a loading popup over the activity's coordinator layout as the loading value
 * changes, and ignores null. The popup is created on the first true and reused after that; a false
 * before any true does nothing.
 */
package app.discover.browsebuckets

import app.sheet.LoadingPopup
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class LoadingStateCallback(
    private val activity: BrowseBucketActivity
) : (Boolean?) -> Unit {

    override fun invoke(loading: Boolean?) {
        if (loading != null) {
            if (loading) {
                if (activity.imageHelper == null) {
                    activity.imageHelper = LoadingPopup(activity)
                }

                activity.imageHelper?.showAtView(activity.binding.coordinatorLayout)
            } else {
                activity.imageHelper?.dismissPopup()
            }
        }
    }
}
