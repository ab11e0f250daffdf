package app.itemview

import android.widget.Toast
import util.CoroutineUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Observer handler for item loading error event.
 * Handles failure case when loading item details.
 * 
 * Performs the following:
 * 1. Show error message when the emitted value is false
 * 2. Finish activity (or open home if task root)
 * 
 * @property activity The activity context for lifecycle and UI operations
 */
internal class LoadErrorHandler(private val activity: ItemViewActivity) : (Boolean?) -> Unit {
    
    /**
     * Called when the load error state is emitted.
     * 
     * @param error Emitted state; null is ignored, false also shows an error message
     */
    override fun invoke(error: Boolean?) {
        // Any non-null value closes the screen, whether true or false; only false also shows the
        // toast.
        if (error != null) {
            val hasError = error
            
            // Show error message when the value is false
            if (!hasError) {
                Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
            }
            
            // If activity not already finishing
            if (!activity.isFinishing) {
                // As task root there is no screen beneath to return to, so home is opened instead
                // of finishing.
                if (activity.isTaskRoot) {
                    // If activity is task root, open home instead of finishing
                    CoroutineUtils.openHome(activity, false)
                } else {
                    // Otherwise, finish activity normally
                    activity.finish()
                }
            }
        }
    }
}
