package app.main.jobs

import android.view.View
import com.app.tgtg.activities.main.MainActivity

/**
 * Hides the fragment holder and passes the main binding to the popup queue.
 */
class HideOverlayAction(
    private val activity : MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Hides the holder before the popup queue gets the binding; a null binding throws here.
        activity.binding!!.leadingView.visibility = View.GONE
        activity.popupQueue.dismissAll(activity.binding!!)
    }

}
