package app.storeview.handlers

import android.view.View
import com.app.tgtg.activities.storeview.StoreViewActivity

/**
 * Click handler that forwards the click to the close button
 */
class ToolbarBackClickHandler(private val activity: StoreViewActivity) :
    (View) -> Unit {
    
    /**
     * This reuses the close button's click logic, so both back paths behave the same.
     */
    override fun invoke(view: View) {
        activity.binding.closeButton.performClick()
    }
}
