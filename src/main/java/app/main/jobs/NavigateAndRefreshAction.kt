package app.main.jobs

import com.app.tgtg.activities.main.MainActivity

/**
 * Lets the navigator navigate, then passes the main binding to the popup queue.
 */
class NavigateAndRefreshAction(
    private val activity : MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Navigates first, so the popup queue sees the binding after the navigation has run.
        activity.navigator.navigate()
        activity.popupQueue.dismissAll(activity.binding!!)
    }

}
