/*
 * Collects the view model's pending-state flow with an OnResumePopupCollector bound to this
 * activity, so this call suspends for as long as that collection runs.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainActivityViewModel

class ActivityObserverJob(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        val refreshRequested = MainActivity.refreshRequested
        val viewModel: MainActivityViewModel = activity.viewModel
        viewModel.hasPendingFlow.collect(OnResumePopupCollector(activity))
    }
}
