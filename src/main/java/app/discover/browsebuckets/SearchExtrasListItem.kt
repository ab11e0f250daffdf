/*
 * A list row that shows an optional text with an optional icon in the search extras card. It
 * reports its own type id and layout, and binding fills the holder made by createViewHolder. An
 * iconRes of -1 or any other negative value means the row has no icon.
 */
package app.discover.browsebuckets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.BaseItem as ListItem

class SearchExtrasListItem(
    val text: String?,
    val iconRes: Int
) : ListItem() {

    override fun getType(): Int = R.id.discover_extras_item

    override fun getLayoutResId(): Int = R.layout.discover_search_extras_card

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = SearchExtrasViewHolder(view)

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Any holder other than a SearchExtrasViewHolder throws ClassCastException here.
        viewHolder as SearchExtrasViewHolder

        // Applies this item's selection flag so a recycled view does not show a previous row's
        // state.
        viewHolder.itemView.isSelected = isSelected
        val v = viewHolder.parentView

        // A null text leaves the description view empty.
        v.findViewById<TextView>(R.id.description).text = text

        // A negative iconRes means no icon; the view's image is then cleared, including
        // one from a recycled row.
        if (iconRes > -1) {
            v.findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
        } else {
            v.findViewById<ImageView>(R.id.icon).setImageDrawable(null)
        }
    }

    class SearchExtrasViewHolder(
        val parentView: View
    ) : RecyclerView.ViewHolder(parentView)
}
