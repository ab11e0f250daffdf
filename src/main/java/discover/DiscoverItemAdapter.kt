/*
 * Shows a list of ParameterEquality entries as item cards, using DiffUtil to animate changes
 * between updates. An empty update is replaced by two ParcelableFlag placeholders, which render as
 * the empty-favourite view. Items count as the same when both are flags that are equal or both are
 * Items with the same non-null itemId, and their contents match through
 * displayedParametersAreEqual. Clicks go through the view holder, which checks the network first
 * and forwards only ItemView or StoreItemView cards to itemClickListener.
 */
package discover

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import store.StoreItemView
import app.parcel.ParameterEquality
import app.parcel.ParcelableFlag
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.util.ActionConsumer

class DiscoverItemAdapter : RecyclerView.Adapter<DiscoverItemAdapter.DiscoverViewHolder>() {

    inner class DiscoverViewHolder(val itemView: DiscoverItemView) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
            // The favourite tap is forwarded only from an ItemView; item must already be bound, or
            // the !! throws.
            itemView.favoriteOnClickLister = {
                Log.d("Discover", "DiscoverItemAdapter, favorite Click")
                favoriteClickListener?.let {
                    if (itemView is ItemView) {
                        it.accept(itemView.item!!)
                    }
                }
            }
        }

        override fun onClick(view: View) {
            // With no connection a toast is shown and the click listener is never reached.
            if (!ViewUtils.isNetworkAvailable(itemView.context)) {
                Toast.makeText(itemView.context,
                        itemView.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT).show()
                return
            }
            itemClickListener?.apply {
                // EmptyFavoriteView cards fail this check, so tapping a placeholder does nothing.
                if (itemView is ItemView || itemView is StoreItemView) {
                    this.accept(itemView)
                }
            }
        }
    }

    val items = ArrayList<ParameterEquality>()
    var itemClickListener: ActionConsumer<DiscoverItemView>? = null
    var favoriteClickListener: ActionConsumer<ParameterEquality>? = null
    var displayType: String? = null
    var fillerType: String? = null

    /**
     * displayType and fillerType are stored even when newItems is null, but a null list leaves
     * items and the display unchanged.
     */
    fun updateItems(displayType: String, fillerType : String, newItems: List<ParameterEquality>?) {
        this.displayType = displayType
        this.fillerType = fillerType

        newItems?.let {
            val newAddedItems = ArrayList(newItems)
            // For example, an empty list becomes [ParcelableFlag(true), ParcelableFlag(false)],
            // two placeholder cards.
            if (newAddedItems.isEmpty()) {
                newAddedItems.add(ParcelableFlag(true))
                newAddedItems.add(ParcelableFlag(false))
            }

            // The callback holds the same items list object as its old list, so the diff must be
            // computed before items is cleared; clearing first would diff the new list against
            // itself.
            val diffCallback = DiscoverDiffCallback(items, newAddedItems)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            with(items) {
                clear()
                addAll(newAddedItems)
            }
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only flags get the empty layout; every other entry uses the store layout, which builds
        // an ItemView.
        return when(items[position]) {
            is ParcelableFlag -> R.layout.discover_empty_favorite_view
            else -> R.layout.discover_store_view
        }
    }

    override fun onBindViewHolder(holder: DiscoverViewHolder, position: Int) {
        holder.itemView.item = items[position]

        (holder.itemView as? StoreItemView)?.apply {
            findViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
            val llItemInfo = findViewById<LinearLayout>(R.id.llItemInfo)
            llItemInfo.minimumHeight = ViewUtils.dpToPx(84)
            if (items.size % 3 == 0) {
                setItemWidth(position == items.size - 1 || position == items.size - 2 || position == items.size - 3)
            } else if (items.size % 3 == 2) {
                setItemWidth(position == items.size - 1 || position == items.size - 2)
            } else {
                setItemWidth(position == items.size - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
        val ctx = parent.context
        val itemView = when (viewType) {
            R.layout.discover_store_view -> {
                ItemView(ctx)
            }
            R.layout.discover_empty_favorite_view -> {
                EmptyFavoriteView(ctx)
            }
            R.layout.store_view_item_view -> {
                StoreItemView(ctx)
            }
            else -> {
                // Unknown view types fall back to an ItemView.
                ItemView(ctx)
            }
        }
        return DiscoverViewHolder(itemView)
    }


    private class DiscoverDiffCallback(
        private val oldList: List<ParameterEquality>,
        private val newList: List<ParameterEquality>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            if (newItem is ParcelableFlag && oldItem is ParcelableFlag) {
                // Flags are matched by equals, so flag(true) and flag(false) count as different
                // slots.
                return newItem == oldItem
            }
            if (newItem is Item && newItem.information.itemId != null && oldItem is Item && oldItem.information.itemId != null) {
                return newItem.information.itemId == oldItem.information.itemId
            }
            // Any other pairing, including an Item with a null itemId or a mix of flag and Item,
            // counts as a different entry, so it is animated as a removal plus an insertion.
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only reached for pairs that areItemsTheSame accepted.
            return oldList[oldItemPosition].displayedParametersAreEqual(newList[newItemPosition])
        }
    }
}
