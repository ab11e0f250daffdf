package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.recycler.ItemHolder
import com.app.tgtg.model.remote.item.response.Item

/**
 * Base of the paged lists whose rows are ItemHolders: the row's view type is its holder's item
 * type, and a null holder (or type 0) is the loading row.
 */
abstract class ItemAdapterBase<T>(
    open val itemChangedCallback: Any?,
    open val items: ArrayList<out ItemHolder<T>?>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LOADING = 0
        const val ITEM = 1
        const val VIEW_TYPE_ITEM = ITEM

        /** Row types of the delivery list. */
        const val EXPLANATION = 2
        const val NO_AVAILABILITY = 3
        const val SOLD_OUT_TITLE = 4
        const val NPS = 5
    }

    /**
     * A row; [bind] fills it from its holder, [unbind] clears a row that holds no data and
     * [recycle] runs when the list recycles its view.
     */
    abstract class ItemViewHolderBase<out T>(
        open val binding: ViewBinding,
        open val itemClickedCallback: Any?
    ) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(item: ItemHolder<@UnsafeVariance T>?) {}

        open fun unbind() {}

        open fun recycle() {}
    }

    class LoadingViewHolder(binding: ViewBinding) : ItemViewHolderBase<Nothing>(binding, null)

    /** Rows of the delivery list. */
    abstract class ContentViewHolderBase(binding: ViewBinding, callback: Any?) : ItemViewHolderBase<Item>(binding, callback)

    abstract class ExplanationViewHolderBase(binding: ViewBinding, callback: Any?) : ItemViewHolderBase<Item>(binding, callback)

    abstract class NoAvailabilityViewHolderBase(binding: ViewBinding, callback: Any?) : ItemViewHolderBase<Item>(binding, callback)

    abstract class SoldOutTitleViewHolderBase(binding: ViewBinding, callback: Any?) : ItemViewHolderBase<Item>(binding, callback)

    abstract class NpsViewHolderBase(binding: ViewBinding, callback: Any?) : ItemViewHolderBase<Item>(binding, callback)

    @Suppress("UNCHECKED_CAST")
    private val rows: ArrayList<ItemHolder<T>?>?
        get() = items as ArrayList<ItemHolder<T>?>?

    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int = items?.get(position)?.itemType ?: LOADING

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ItemViewHolderBase<T>, position)
    }

    open fun onBindViewHolder(holder: ItemViewHolderBase<T>, position: Int) {
        if (getItemViewType(position) == LOADING) holder.unbind() else holder.bind(items?.get(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ItemViewHolderBase<*>)?.recycle()
        super.onViewRecycled(holder)
    }

    /** Appends one row. */
    fun addHolder(holder: ItemHolder<T>?) {
        val list = rows ?: return
        list.add(holder)
        notifyItemInserted(list.size - 1)
    }

    /** Appends rows, after removing the loading row. */
    fun addItems(holders: List<ItemHolder<T>?>) {
        hideLoading()
        val list = rows ?: return
        val start = list.size
        list.addAll(holders)
        notifyItemRangeInserted(start, holders.size)
    }

    /** Removes every row. */
    fun clearItems() {
        rows?.clear()
        notifyDataSetChanged()
    }

    /** Adds the loading row at the end, once. */
    fun showLoading() {
        val list = rows ?: return
        if (list.lastOrNull() == null && list.isNotEmpty()) return
        addHolder(null)
    }

    /** Removes the loading row if it is the last row. */
    fun hideLoading() {
        val list = rows ?: return
        if (list.isNotEmpty() && list.last() == null) {
            list.removeAt(list.size - 1)
            notifyItemRemoved(list.size)
        }
    }
}
