/*
 * Click handler that flips the held item's favorite flag, animates its icon, then reports the
 * item.
 */
package app.favorites

import android.view.View

class FavoriteToggleListener(private val holder: FavoriteItemHolder): (View) -> Unit {

    override fun invoke(view: View) {
        val item = holder.item
        item.favorite = !item.favorite

        val favoriteIcon = holder.itemBinding.favoriteIconView
        favoriteIcon.updateIcon(isFavorite = item.favorite, animate = true)

        // Runs after the flip, so the callback receives the new favorite value.
        holder.itemChangedCallback.onItemFavorited(item)
    }
}
