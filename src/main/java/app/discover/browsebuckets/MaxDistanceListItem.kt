/*
 * A list row that shows a single title in the max-distance layout. It reports its own type id and
 * layout, creates a MaxDistanceViewHolder, and binding casts the holder back to that type.
 */
package app.discover.browsebuckets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.BaseItem as ListItem

class MaxDistanceListItem(
    val title: String
) : ListItem() {

    override fun getType(): Int = R.id.browse_search_max_distance_item

    override fun getLayoutResId(): Int = R.layout.discover_search_max_distance_view

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = MaxDistanceViewHolder(view)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Expects the holder made by createViewHolder; any other holder throws ClassCastException.
        viewHolder as MaxDistanceViewHolder

        // Copies the item's selection flag to the row so a recycled view does not keep another
        // row's state.
        viewHolder.itemView.isSelected = isSelected
        val v = viewHolder.parentView

        v.findViewById<TextView>(R.id.title).text = title
    }

    class MaxDistanceViewHolder(
        val parentView: View
    ) : RecyclerView.ViewHolder(parentView)
}
