package app.itemview

import app.sheet.LoadingPopup
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Observer handler for loading popup visibility toggle.
 * Shows or hides the loading popup based on the emitted state.
 * 
 * Performs the following:
 * 1. Shows loading popup when true
 * 2. Hides loading popup when false
 * 
 * @property activity The activity context
 */
internal class LoadingOverlayToggle(private val activity: ItemViewActivity) : (Boolean?) -> Unit {
    
    /**
     * Called when loading popup visibility state changes.
     * 
     * @param show Whether to show or hide the loading popup
     */
    override fun invoke(show: Boolean?) {
        // Null emissions leave the popup as it is.
        if (show != null) {
            if (show) {
                // Create the loading popup if needed
                if (activity.viewDisposable == null) {
                    // The popup is created lazily once and reused for later shows, so repeated
                    // true values do not stack popups.
                    activity.viewDisposable = LoadingPopup(activity)
                }
                
                // Display loading popup at its anchor view
                activity.viewDisposable!!.showAtView(activity.binding.loadingAnchor)
            } else {
                // Hide loading popup if it exists
                activity.viewDisposable?.dismissPopup()
            }
        }
    }
}
