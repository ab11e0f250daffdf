/*
 * Reacts to each mode value by setting the toolbar's primary button and the loading, list and
 * empty views, then hands the same mode to the adapter and rebinds all rows.
 */
package app.solbenia

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.ProductsListBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity

class ModeObserver(
    private val binding: ProductsListBinding,
    private val activity: SolbeNiaActivity
) : Observer<Int> {
    override fun onChanged(mode: Int) {
        // 0: browsing, 1: editing, 2: no hidden stores left
        when (mode) {
            // Browsing and editing differ only in the button icon: a pen to start editing, a done
            // mark to leave it.
            0 -> {
                binding.toolbarBinding.primaryButton.setImageResource(R.drawable.ic_pen_light_icon)
                binding.loadingView.visibility = View.GONE
                binding.toolbarBinding.primaryButton.visibility = View.VISIBLE
            }
            1 -> {
                binding.toolbarBinding.primaryButton.setImageResource(R.drawable.ic_done_24px)
                binding.loadingView.visibility = View.GONE
                binding.toolbarBinding.primaryButton.visibility = View.VISIBLE
            }
            // Hides the button and the list and shows the empty layout; the button's icon is left
            // as it was.
            2 -> {
                binding.toolbarBinding.primaryButton.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.retryButton.visibility = View.VISIBLE
            }
        }
        // This runs for every value, including ones outside 0 to 2 that change no views above, and
        // is skipped when the adapter is null.
        activity.adapter?.apply {
            this.mode = mode
            notifyDataSetChanged()
        }
    }
}
