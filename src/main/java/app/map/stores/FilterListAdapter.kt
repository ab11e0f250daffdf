/*
 * Shows filter entries in a RecyclerView and picks the row view from each FilterItem's type: 0
 * gives a button, 1 an expandable search filter, and any other value a labelled FilterItemView.
 * expandedPosition marks the single search row drawn expanded. Click handlers set or clear that
 * mark before calling the item's own listener. searchFilter must be assigned before any type 1 row
 * is created, because onCreateViewHolder reads it at that point. The adapter never notifies itself
 * when items changes.
 */
package app.map.stores

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.onClick
import app.model.FilterState
import com.app.tgtg.R
import app.browse.filter.FilterButtonView
import app.browse.filter.FilterItem
import app.browse.filter.FilterItemView
import app.browse.filter.SearchFilterView

class FilterListAdapter(
    private val onFilterSelected: (position: Int, type: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is expanded; because this is a single index, at most one search row is
     * expanded.
     */
    private var expandedPosition: Int = -1
    var items = ArrayList<FilterItem>()

    override fun getItemCount() = items.size

    /**
     * The type drives the mapping in onCreateViewHolder; values 2 and 3 keep their own number, and
     * every other value besides 0 and 1 becomes FilterItemView type 4.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).apply {
            if (this.itemView is FilterItemView) {
                val item = items[position]
                (this.itemView as FilterItemView).apply {
                    // Any item that is neither HeaderItem nor LabeledItem must be a
                    // LabeledActionItem, or the cast below throws ClassCastException.
                    if (item is FilterItem.HeaderItem)
                        setLabel(item.label)
                    else if (item is FilterItem.LabeledItem)
                        setLabel(item.label)
                    else
                        setLabel((item as FilterItem.LabeledActionItem).label)
                }

            }
            if (this.itemView is SearchFilterView) {
                val isExpanded = position == expandedPosition
                (this.itemView as SearchFilterView).let {
                    it.setExpanded(isExpanded)
                    // While collapsed, tapping the whole row marks this bound position as expanded
                    // before the listener runs.
                    if (!isExpanded) {
                        it.onClick {
                            expandedPosition = position
                            items[position].listener(it)
                        }
                    } else {
                        // While expanded, the row click is removed, so only the close icon
                        // collapses the row and clears the mark.
                        it.setOnClickListener(null)
                        it.requireViewById<ImageButton>(R.id.closeIcon).onClick {
                            expandedPosition = -1
                            items[position].listener(this.itemView)
                        }
                    }
                }
            } else {
                // Tapping any other row clears the expanded mark, but this adapter does not rebind
                // the search row itself.
                this.itemView.onClick {
                    expandedPosition = -1
                    items[position].listener(it)
                    if (this.itemView is FilterItemView)
                        // Only FilterItemView rows report a selection, passing the view's type of
                        // 2, 3 or 4.
                        onFilterSelected(position, (this.itemView as FilterItemView).type)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = when (viewType) {
            0 -> FilterButtonView(context)
            1 -> {
                SearchFilterView(
                    context,
                    onUpdate = { button ->
                        expandedPosition = -1
                        val index = items.indexOfFirst { it is FilterItem.ToggleItem }
                        items[index].listener(button)

                    },
                    searchFilter = searchFilter
                )
            }
            2 -> FilterItemView(2, context)
            3 -> FilterItemView(3, context)
            else -> FilterItemView(4, context)
        }
        return FilterViewHolder(itemView)
    }

    /**
     * If this is read before it is assigned, for example when creating a type 1 row, an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var searchFilter: FilterState

    class FilterViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
}
