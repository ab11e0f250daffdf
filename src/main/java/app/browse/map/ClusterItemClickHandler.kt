package app.browse.map

import com.app.tgtg.model.remote.item.response.Item

/**
 * Pin click on the browse map: shows that item's store card under the map.
 */
class ClusterItemClickHandler(private val fragment: BrowseMapFragment) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val mapItem = item as? Item ?: return false
        fragment.showStores(listOf(mapItem))
        return true
    }
}
