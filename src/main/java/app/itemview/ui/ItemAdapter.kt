/*
 * RecyclerView adapter that shows each Item in a DiscoverItemCard. Binding only assigns the item
 * to the card. Tapping the card opens the item screen with "Sold_Out" as the screen name, while
 * the favorite button goes through FavoriteClickAction to onItemClick.
 */
package app.itemview.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.parcel.ParameterEquality as CardItem
import com.app.tgtg.model.remote.item.response.Item
import discover.ItemView as DiscoverItemCard
import discover.DiscoverItemView as ItemCardView
import util.CoroutineUtils

class ItemAdapter(
    items: ArrayList<Item>,
    val onItemClick: ((CardItem) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<Item> = items

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as ItemViewHolder).card.item = items[position]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            DiscoverItemCard(parent.context),
        )

    inner class ItemViewHolder(
        card: DiscoverItemCard,
    ) : RecyclerView.ViewHolder(card),
        View.OnClickListener {
        val card: ItemCardView = card

        init {
            // Listeners are attached once per holder, so they read card.item at click time, not at
            // bind time.
            card.setOnClickListener(this)
            card.favoriteOnClickLister = FavoriteClickAction(this)
        }

        override fun onClick(v: View) {
            // The bound item must be an Item with a non-null itemId; otherwise the cast or the !!
            // throws.
            CoroutineUtils.openItem(itemView.context as Activity,
                (card.item as Item).information.itemId!!,
                null,
                null,
                screenName = "Sold_Out",
            )
        }

        // Lets FavoriteClickAction reach onItemClick through the holder.
        val adapter: ItemAdapter
            get() = this@ItemAdapter
    }
}
