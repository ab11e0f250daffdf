package com.app.tgtg.listeners

/**
 * Implemented by the screen hosting the favourites tab: told whether any favourite is for sale.
 */
interface FavoritesForSaleListener {
    fun updateFavoritesState(forSale: Boolean)
}
