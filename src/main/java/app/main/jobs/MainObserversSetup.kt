/*
 * Starts the activity observer job under the activity's resumed-state lifecycle gate.
 */
package app.main.jobs

import androidx.lifecycle.whenResumed
import com.app.tgtg.activities.main.MainActivity

class MainObserversSetup(
    private val activity: MainActivity,
) {
    /**
     * Runs ActivityObserverJob while the activity is resumed.
     */
    suspend operator fun invoke() {
        val observer = ActivityObserverJob(activity)
        // whenResumed pauses the block while the activity is below RESUMED and cancels it when the
        // lifecycle is destroyed.
        activity.whenResumed { observer() }
    }
}
