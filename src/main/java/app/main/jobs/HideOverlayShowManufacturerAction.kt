package app.main.jobs

import android.view.View
import app.manufacturer.ui.ManufacturerFragment
import com.app.tgtg.R.id as ViewIds
import com.app.tgtg.activities.main.MainActivity

/**
 * Hides the fragment holder in the main activity and shows the manufacturer fragment.
 */
class HideOverlayShowManufacturerAction(
    private val activity : MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Same steps as HideOverlayAction, then the manufacturer fragment is shown on top.
        activity.binding!!.leadingView.visibility = View.GONE
        activity.popupQueue.dismissAll(activity.binding!!)

        // Opens the manufacturer screen.
        activity.showFragment(
            fragment = ManufacturerFragment(),
            fragmentId = ViewIds.item_manufacturer
        )
    }

}
