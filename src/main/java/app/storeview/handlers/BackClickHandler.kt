package app.storeview.handlers

import android.view.View
import com.app.tgtg.activities.storeview.StoreViewActivity

/**
 * Click handler that dismisses the popup and navigates back
 */
class BackClickHandler(private val activity: StoreViewActivity) :
    (View) -> Unit {
    
    override fun invoke(view: View) {
        // The popup is dismissed first, so nothing stays attached once the activity goes back.
        activity.attachHelper?.dismissPopup()
        activity.mapInitialized = false
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
