/*
 * When invoked, this callback sets Unit on the Discover view model's navigate-back signal.
 */
package app.discover.tasks

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel

class DiscoverResetSignal(private val viewModel: DiscoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableNavigateBack.value = Unit
    }
}
