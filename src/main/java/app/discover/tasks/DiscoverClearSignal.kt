/*
 * Zero-argument callback that pushes Unit into the view model's navigate-back signal.
 */
package app.discover.tasks

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

class DiscoverClearSignal(private val viewModel: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableNavigateBack.value = Unit
    }
}
