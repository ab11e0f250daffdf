/*
 * Opens the order list, then dismisses the current popup; this throws if the activity's binding is
 * null.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivity

class CollectionTimeChangedDismissHandler(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            navigator.openOrderList()
            popupQueue.dismissCurrent(binding!!)
        }
    }
}
