/*
 * Callback that emits Unit on the view model's navigate-back signal when invoked.
 */
package app.discover.tasks

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

class DiscoverRefreshSignal(private val viewModel: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableNavigateBack.value = Unit
    }
}
