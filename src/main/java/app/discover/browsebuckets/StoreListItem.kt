/*
 * A list row for one store. Binding loads its cover image and logo, fills its name, branch and
 * distance, and builds an accessibility description from those values. Each optional view is
 * either filled or hidden, so a view recycled from another store does not keep stale content.
 */
package app.discover.browsebuckets

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import adapter.BaseItem as ListItem

class StoreListItem(
    val store: StoreInformation?
) : ListItem() {

    override fun getType(): Int = R.id.browse_supermarket_list_item

    override fun getLayoutResId(): Int = R.layout.supermarket_list_item_view

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = StoreViewHolder(view)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Any holder other than a StoreViewHolder throws ClassCastException here.
        viewHolder as StoreViewHolder

        viewHolder.itemView.isSelected = isSelected
        val v = viewHolder.parentView

        // With a null store, only the selection flag is updated, and the recycled views keep their
        // earlier content.
        store?.let { store ->
            val backgroundUri = store.coverImage?.currentUrl

            // Clearing each image before loading keeps a recycled row from still showing the
            // previous store's picture.
            ViewUtils.clearImage(v.findViewById(R.id.storeCoverImage))
            ViewUtils.loadImage(backgroundUri, v.findViewById(R.id.storeCoverImage), null)

            val logoUri = store.logoPicture?.currentUrl

            ViewUtils.clearImage(v.findViewById(R.id.ivStoreLogo))
            ViewUtils.loadLogo(logoUri, v.findViewById(R.id.ivStoreLogo))

            // A null or empty name hides the view. The other branch sets VISIBLE again because a
            // recycled row may have hidden it; the branch name below follows the same rule.
            if (ViewUtils.isNullOrEmpty(store.storeName)) {
                v.findViewById<TextView>(R.id.storeName).visibility = View.GONE
            } else {
                v.findViewById<TextView>(R.id.storeName).text = store.storeName
                v.findViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
            }

            if (ViewUtils.isNullOrEmpty(store.branch)) {
                v.findViewById<TextView>(R.id.branchName).visibility = View.GONE
            } else {
                v.findViewById<TextView>(R.id.branchName).text = store.branch
                v.findViewById<TextView>(R.id.branchName).visibility = View.VISIBLE
            }

            // The distance is formatted by the same formatter as the accessibility text below, so
            // both show the same value.
            v.findViewById<TextView>(R.id.distance).text = PriceFormatter.formatDistance(store.distance)

            // Joins name, branch and distance, each followed by "... ". StringBuilder writes a
            // null name or branch as the text null, so a missing branch gives "Shop... null... "
            // followed by the distance.
            val description = StringBuilder()
            description.append(store.storeName).append("... ")
                .append(store.branch).append("... ")
                .append(PriceFormatter.formatDistance(store.distance)).append("... ")

            v.contentDescription = description.toString()
        }
    }

    class StoreViewHolder(
        val parentView: View
    ) : RecyclerView.ViewHolder(parentView)
}
