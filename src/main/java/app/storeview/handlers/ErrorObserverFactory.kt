package app.storeview.handlers

import app.ui.extensions.setVisible
import com.app.tgtg.activities.storeview.StoreViewActivity

/**
 * Observer that hides the distance while the error flag is set
 */
class ErrorObserverFactory(
    private val activity: StoreViewActivity
) : (Boolean) -> Unit {
    
    /**
     * Distance is only shown when no user location problem is flagged.
     */
    override fun invoke(error: Boolean) {
        activity.binding.distance.setVisible(!error)
    }
}
