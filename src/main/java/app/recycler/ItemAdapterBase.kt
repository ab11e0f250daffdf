/*
 * Base RecyclerView adapter over a shared list of ItemHolder rows, where each row's itemType
 * selects a view type and a matching holder subclass. The add and remove methods mutate that list
 * and send the matching notify call, so positions stay in step with what RecyclerView shows. A
 * loading row is appended as an ItemHolder with itemType 6, and the hasLoading flag tracks it.
 * getItemViewType maps that row to 0, so onBindViewHolder calls the plain bind() instead of
 * bindItem.
 */
package app.recycler

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterListener
import app.databinding.ProgressBinding

abstract class ItemAdapterBase<T> (private val adapterCallback: AdapterListener, private val items: ArrayList<ItemHolder<T>>?) : RecyclerView.Adapter<ItemAdapterBase.ViewType>() {

    /**
     * True while the last list entry is the loading row; addLoading and removeLoading rely on this
     * flag to avoid adding twice or removing a real row.
     */
    var hasLoading = false
    private val typeItem = 1
    private val typeSection = 2
    private val typeFooter = 3
    private val typeEmpty = 4
    private val typeProgress = 5

    /**
     * Common holder type for every row; the loading row is bound only through bind(), while the
     * other kinds take their ItemHolder via bindItem.
     */
    abstract class ViewType(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

    abstract class ItemViewHolderBase<T>(itemBinding: ViewDataBinding, private val adapterCallback: AdapterListener) : ViewType(itemBinding.root) {
        override fun bind(){}

        open fun bindItem(item: ItemHolder<T>?) {}
    }

    abstract class SectionViewHolder<T>(itemBinding: ViewDataBinding, private val adapterCallback: AdapterListener) : ViewType(itemBinding.root) {
        final override fun bind(){}

        open fun bindItem(item: ItemHolder<T>?) {}
    }

    abstract class FooterViewHolder<T>(itemBinding: ViewDataBinding, private val adapterCallback: AdapterListener) : ViewType(itemBinding.root) {
        final override fun bind(){}

        open fun bindItem(item: ItemHolder<T>?) {}
    }

    abstract class EmptyViewHolder<T>(itemBinding: ViewDataBinding, private val adapterCallback: AdapterListener) : ViewType(itemBinding.root) {
        final override fun bind(){}

        open fun bindItem(item: ItemHolder<T>?) {}
    }

    abstract class ProgressViewHolder<T>(itemBinding: ViewDataBinding, private val adapterCallback: AdapterListener) : ViewType(itemBinding.root) {
        final override fun bind(){

        }
    }

    class LoadingViewHolder(loadItemBinding: ProgressBinding) : ViewType(loadItemBinding.root) {
        override fun bind(){

        }
    }

    companion object {
        /** View types of an item row and of the loading row. */
        const val ITEM = 1
        /**
         * getItemViewType returns this value for the loading row, and onBindViewHolder then binds
         * it through bind().
         */
        const val LOADING = 0
    }

    /** The rows shown; a screen may edit it and then notify the adapter. */
    val displayedItems: ArrayList<ItemHolder<T>>?
        get() = items

    /** Removes every row. */
    fun clearItems() {
        items?.clear()
        hasLoading = false
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero rows, but addItem, addItems and addLoading throw a
     * NullPointerException on a null list.
     */
    final override fun getItemCount(): Int = items?.size ?: 0

    fun addItem(item: ItemHolder<T>) {
        // Appending at the end: with 3 rows the new row lands at position 3, which is the start
        // passed to the insert notification.
        val positionStart = items!!.size
        items.add(item)
        notifyItemRangeInserted(positionStart, 1)
    }

    fun addItems(items: List<ItemHolder<T>>) {
        val positionStart = this.items!!.size
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun addLoading() {
        // Calling this again while a loading row exists adds nothing, so at most one loading row
        // is present.
        if (!hasLoading) {
            items!!.add(ItemHolder(null, 6))
            notifyItemInserted(items.size - 1)
        }
        hasLoading = true
    }

    fun removeLoading() {
        if (items.isNullOrEmpty()) {
            hasLoading = false
            return
        }

        // Removes the last entry on the assumption that it is the loading row added by addLoading;
        // when the flag is false, the list is left as it is.
        if (hasLoading) {
            val position = items.size - 1
            items.removeAt(position)
            notifyItemRemoved(position)
        }
        hasLoading = false
    }

    final override fun getItemViewType(position: Int): Int {
        // Item type 6 marks the loading row added by addLoading().
        if(hasLoading && 6 == items?.get(position)?.itemType) return 0
        // itemTypes 1 to 5 map to view types with the same numbers, and any other value falls back
        // to the item view type; for example, type 6 becomes 1 once hasLoading is false.
        return when (items?.get(position)?.itemType) {
            1  -> typeItem
            2  -> typeSection
            4  -> typeEmpty
            3 -> typeFooter
            5  -> typeProgress
            else -> typeItem
        }
    }

    override fun onBindViewHolder(holder: ViewType, position: Int) {
        // The holder is cast according to the type recomputed here, so it must come from the
        // holder class that matches that type.
        val viewType = getItemViewType(position)
        when {
            viewType == typeItem -> {
                (holder as ItemViewHolderBase<T>).bindItem(items?.get(position))
            }
            viewType == typeSection -> {
                (holder as SectionViewHolder<T>).bindItem(items?.get(position))
            }
            viewType == typeFooter -> {
                (holder as FooterViewHolder<T>).bindItem(items?.get(position))
            }
            viewType == typeEmpty -> {
                (holder as EmptyViewHolder<T>).bindItem(items?.get(position))
            }
            viewType == typeProgress -> {
                (holder as ProgressViewHolder<*>)
                items?.get(position)
            }
            viewType == 0 -> {
                holder.bind()
            }
        }
    }
}
