package app.main.jobs

import com.app.tgtg.activities.main.MainActivity

/**
 * Passes the main binding to the popup queue.
 */
class RefreshBindingAction(
    private val activity : MainActivity
) : Function0<Unit> {

    /**
     * Throws if the activity's binding is null, so call only while the view is bound.
     */
    override fun invoke() {
        activity.popupQueue.dismissAll(activity.binding!!)
    }

}
