/*
 * Removes one item's store from the list: the screen first shows the loading view and empties the
 * adapter, then a coroutine asks the view model to remove the item.
 */
package app.solbenia

import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

class DeleteItemAction(
    private val activity: SolbeNiaActivity,
    private val item: Item
) : () -> Unit {
    override fun invoke() {
        activity.binding.loadingView.visibility = View.VISIBLE
        activity.binding.recyclerView.visibility = View.GONE
        // Emptying the adapter at once stops the rows from showing the item while the removal
        // runs.
        activity.adapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }
        val viewModel = activity.viewModel
        // viewModelScope cancels the removal if the view model is cleared before it finishes.
        viewModel.viewModelScope.launch {
            viewModel.removeSelsaVio(item)
        }
    }
}
