/*
 * Reacts to true values from the pending-state flow. It dismisses the current popup, starts the
 * on-resume popup series and reloads banner orders. False values are ignored.
 */
package app.main.jobs

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OnResumePopupCollector(
    private val activity: MainActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The current popup is dismissed before the new series is initialized.
            activity.popupQueue.dismissCurrent(activity.binding!!)
            activity.popupQueue.initializeMainOnResumePopupSeries()
            val viewModel = activity.viewModel
            // Launched in viewModelScope, so the order load does not hold up this emit.
            viewModel.viewModelScope.launch {
                BannerOrdersLoader(viewModel)()
            }
        }
    }
}
