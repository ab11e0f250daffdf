package app.main.jobs

import androidx.lifecycle.a
import com.app.tgtg.activities.main.MainActivity

class MainObserversSetup(
    private val activity: MainActivity,
) {
    /**
     * Runs ActivityObserverJob inside the block handed to the activity's a call.
     */
    suspend operator fun invoke() {
        val observer = ActivityObserverJob(activity)
        activity.a { observer() }
    }
}
