/*
 * Shows StoreInformation entries as DiscoverSupermarketView cards under a single view type. Its
 * items list is filled from outside. A tap checks the network, then passes the card's bound store
 * to storeClickListener.
 */
package discover

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import app.util.ActionConsumer

class StoreAdapter : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

    inner class StoreViewHolder(val storeItemView: DiscoverSupermarketView) : RecyclerView.ViewHolder(storeItemView),
            View.OnClickListener {

        init {
            storeItemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Offline, only a toast is shown and the listener is skipped.
            if (!ViewUtils.isNetworkAvailable(storeItemView.context)) {
                Toast.makeText(storeItemView.context,
                        storeItemView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT).show()
                return
            }
            // The view's item must be bound by then, or the !! throws.
            this@StoreAdapter.storeClickListener?.accept(storeItemView.item!!)
        }

    }

    val items = ArrayList<StoreInformation>()
    var storeClickListener: ActionConsumer<StoreInformation>? = null
    var sectionTitle: String? = null
    var sectionSubtitle: String? = null


    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A single layout means every holder is interchangeable for recycling.
        return R.layout.discover_supermarket_view
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.storeItemView.item = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val ctx = parent.context
        return StoreViewHolder(DiscoverSupermarketView(ctx))
    }
}
