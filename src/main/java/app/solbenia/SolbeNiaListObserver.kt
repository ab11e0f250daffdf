/*
 * Updates the screen whenever the item list changes: an empty list shows the empty layout with its
 * animation and retry button, while a non-empty list goes to the adapter and is shown; either way,
 * a mode value is posted to countLiveData.
 */
package app.solbenia

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.ProductsListBinding
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item

class SolbeNiaListObserver(
    private val binding: ProductsListBinding,
    private val activity: SolbeNiaActivity
) : Observer<List<Item>> {
    override fun onChanged(list: List<Item>) {
        if (list.isEmpty()) {
            // Alpha and visibility are both set, so the layout shows even if its alpha was lowered
            // elsewhere.
            binding.emptyLayout.alpha = 1f
            binding.emptyLayout.visibility = View.VISIBLE
            binding.animationView.visibility = View.VISIBLE
            binding.retryButton.visibility = View.VISIBLE
            binding.animationView.playAnimation()
            // postValue hands the value to the main thread later, so observers of countLiveData do
            // not see it before this call returns.
            activity.viewModel.countLiveData.postValue(2)
        } else {
            activity.adapter?.apply {
                items = list
                notifyDataSetChanged()
            }
            binding.emptyLayout.visibility = View.GONE
            binding.retryButton.visibility = View.GONE
            binding.recyclerView.alpha = 1f
            binding.recyclerView.visibility = View.VISIBLE
            activity.viewModel.countLiveData.postValue(0)
        }
    }
}
