/*
 * A list row for the no-stores case that shows a title and a description. It reports its own type
 * id and layout, and binding fills both text views in the holder made by createViewHolder.
 */
package app.discover.browsebuckets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.BaseItem as ListItem

class NoStoresListItem(
    val title: String,
    val description: String
) : ListItem() {

    override fun getType(): Int = R.id.browse_search_no_stores_item

    override fun getLayoutResId(): Int = R.layout.discover_search_no_stores_view

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = NoStoresViewHolder(view)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Any holder other than a NoStoresViewHolder throws ClassCastException here.
        viewHolder as NoStoresViewHolder

        // Resets selection from this item, since the view may be recycled from another row.
        viewHolder.itemView.isSelected = isSelected
        val v = viewHolder.parentView

        v.findViewById<TextView>(R.id.title).text = title
        v.findViewById<TextView>(R.id.description).text = description
    }

    class NoStoresViewHolder(
        val parentView: View
    ) : RecyclerView.ViewHolder(parentView)
}
