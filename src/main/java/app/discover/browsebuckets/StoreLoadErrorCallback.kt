/*
 * Handles a store-load outcome and ignores null. A false value first shows a load-error toast. Any
 * non-null value then leaves the screen unless the activity is already finishing.
 */
package app.discover.browsebuckets

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import util.CoroutineUtils

class StoreLoadErrorCallback(
    private val activity: BrowseBucketActivity
) : (Boolean?) -> Unit {

    override fun invoke(b: Boolean?) {
        if (b != null) {
            if (!b) {
                Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
            }

            if (!activity.isFinishing) {
                // As the task root, the activity opens the main activity through CoroutineUtils
                // instead of finishing.
                if (activity.isTaskRoot) {
                    CoroutineUtils.openMainActivity(activity, true)
                } else {
                    activity.finish()
                }
            }
        }
    }
}
