package app.browse.map

import app.map.cluster.ClusterGroup
import app.map.cluster.ClusterItem
import com.app.tgtg.model.remote.item.response.Item

/**
 * Cluster click on the browse map: shows the cluster's stores under the map and zooms in on it.
 */
class ClusterItemAdder(private val fragment: BrowseMapFragment) : (Any?) -> Any {
    override fun invoke(cluster: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        val group = cluster as? ClusterGroup<ClusterItem> ?: return false
        fragment.showStores(group.items.filterIsInstance<Item>())
        fragment.clusterManager?.zoomToCluster(group)
        return true
    }
}
