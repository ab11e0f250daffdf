/*
 * Stores the delivered map adapter on its owner, then refreshes the owner only when a store is
 * already set.
 */
package app.storeview.info

import app.map.MapAdapter

internal class StoreUpdateListener(private val owner: MapViewController) : (MapAdapter) -> Unit {
    override fun invoke(map: MapAdapter) {
        owner.adapter = map
        if (owner.store != null) {
            owner.refresh()
        }
    }
}
