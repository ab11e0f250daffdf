package app.map.cluster

import app.browse.map.ClusterItemAdder
import app.browse.map.ClusterItemClickHandler
import app.map.marker.ClusterRenderer

/**
 * Cluster manager interface for grouping map markers into clusters.
 */
interface ClusterManagerView<T : ClusterItem> {

    fun start()

    fun clearItems()

    /**
     * A null list is accepted and means nothing is added.
     */
    fun addItems(items: List<T>?)

    /**
     * Reclusters and redraws after items were added or cleared.
     */
    fun refresh()

    /**
     * Set click listener for clusters.
     */
    fun setOnClusterClickListener(listener: ClusterItemAdder)

    /**
     * Zoom to show all items in a cluster.
     */
    fun zoomToCluster(cluster: ClusterGroup<T>)

    /**
     * Listen for camera idle events.
     */
    fun setOnCameraIdleListener()

    /**
     * Replace the cluster renderer.
     */
    fun setAlgorithm(renderer: ClusterRenderer)

    /**
     * Set click listener for individual cluster items.
     */
    fun setOnClusterItemClickListener(handler: ClusterItemClickHandler)
}
