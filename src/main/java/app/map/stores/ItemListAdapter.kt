/*
 * Shows groups of items as store cards, one List<Item> per position. getItemViewType picks a
 * layout id from how many distinct store ids the group holds and from the expanded flag.
 * onCreateViewHolder maps that id to a view class, so here layout ids serve only as view type
 * keys. onBindViewHolder hands the whole group to the view, and for the two map card views it also
 * writes a position-of-total counter.
 */
package app.map.stores

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.BaseStoreItemView
import app.browse.ItemActionListener
import app.browse.MultiStoreItemView
import app.browse.MultipleStoreListView
import app.browse.MultipleStoreMapView
import app.browse.SingleStoreItemView
import app.browse.SingleStoreMapView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class ItemListAdapter(
    private val expanded: Boolean,
    private val subItemActionListener: ItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller; the adapter does not notify itself of changes.
     */
    val groups = arrayListOf<List<Item>>()

    override fun getItemCount() = groups.size

    override fun getItemViewType(position: Int): Int {
        val group: List<Item> = groups[position]
        // Example: items from stores A, A, B give two keys and a multiple-store layout. Items A, A
        // with expanded true give one key holding two items, so the various-option layout. An
        // empty group has zero keys; when expanded, first() throws NoSuchElementException.
        val groupedByStoreId = group.groupBy { it.store.store_id }
        return if (groupedByStoreId.values.size > 1) {
            if (expanded) {
                R.layout.item_list_map_multiple_store_exp
            } else {
                R.layout.item_list_map_multiple_store
            }
        } else {
            if (expanded) {
                if (groupedByStoreId.values.first().size > 1) {
                    R.layout.item_list_map_various_option_exp
                } else {
                    R.layout.item_list_map_single_store_exp
                }
            } else {
                // When collapsed, a single-store group uses one layout whatever its item count.
                R.layout.item_list_map_single_store
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreViewHolder).let {
            val itemGroup = groups[position]
            it.contentView.item = itemGroup
            // Views other than the two map cards receive only the group and show no counter.
            when (val v = it.contentView) {
                is SingleStoreMapView -> {
                    // Example: position 2 out of 5 groups formats the resource string with the
                    // arguments 3 and 5.
                    val totalList = groups.size
                    (v.findCachedView(R.id.tvSingleItemCounter) as TextView).let { tv ->
                        tv.text =
                            String.format(
                                v.context.getString(R.string.browse_map_store_counter),
                                position + 1,
                                totalList
                            )
                    }
                }
                is MultipleStoreMapView -> {
                    val totalList = groups.size
                    (v.findCachedView(R.id.tvMultipleItemCounter) as TextView).let { tv ->
                        tv.text =
                            String.format(
                                v.context.getString(R.string.browse_map_store_counter),
                                position + 1,
                                totalList
                            )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val contentView = when (viewType) {
            R.layout.item_list_map_multiple_store -> MultipleStoreMapView(context)
            R.layout.item_list_map_multiple_store_exp -> MultipleStoreListView(context)
            R.layout.item_list_map_single_store -> SingleStoreMapView(context)
            R.layout.item_list_map_single_store_exp -> {
                val singleItem = SingleStoreItemView(context)
                // Only the two expanded single-store views get the sub-item action listener; the
                // map and multiple-store views never receive it.
                singleItem.subItemActionListener = subItemActionListener
                singleItem
            }
            R.layout.item_list_map_various_option_exp -> {
                val multiItem = MultiStoreItemView(context)
                multiItem.subItemActionListener = subItemActionListener
                multiItem
            }
            else -> SingleStoreMapView(context)
        }
        return StoreViewHolder(contentView)
    }

    inner class StoreViewHolder(val contentView: BaseStoreItemView) :
        RecyclerView.ViewHolder(contentView)
}
