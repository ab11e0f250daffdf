/*
 * Favorite-button action for a card in ItemAdapter that hands the card's item to the adapter's
 * onItemClick. It does nothing when no callback is set, when the card is not a DiscoverItemCard or
 * when the card has no item.
 */
package app.itemview.ui

import discover.ItemView as DiscoverItemCard

class FavoriteClickAction(
    private val holder: ItemAdapter.ItemViewHolder,
) : () -> Unit {
    override fun invoke() {
        val onItemClick = holder.adapter.onItemClick ?: return

        val cardLayout = holder.card
        if (cardLayout is DiscoverItemCard) {
            if (cardLayout.item != null) {
                val item = cardLayout.item!!
                onItemClick.invoke(item)
            }
        }
    }
}
