/*
 * Leaves the store screen whenever a non-null loading value arrives, and does nothing for null. A
 * false value first shows a generic error toast. Then it opens home if this activity is the task
 * root, and otherwise finishes it.
 */
package app.storeview.handlers

import android.widget.Toast
import util.CoroutineUtils.openHome
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity

/**
 * Observer that leaves the store view, showing an error first when the value is false
 */
class LoadingObserverFactory(
    private val activity: StoreViewActivity
) : (Boolean?) -> Unit {
    
    override fun invoke(loading: Boolean?) {
        loading?.let { isLoading ->
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            
            if (!isLoading) {
                Toast.makeText(activity, activity.getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            }
            
            if (activity.isTaskRoot) {
                openHome(activity, false)
            } else {
                activity.finish()
            }
        }
    }
}
