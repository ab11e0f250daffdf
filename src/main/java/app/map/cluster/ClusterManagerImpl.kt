/*
 * Wraps the map library's marker ClusterManager, bound to the map in config.delegate, behind the
 * app's ClusterManagerView. App items go in wrapped in ClusterItemImpl, and clicks and clusters
 * come back out unwrapped to the app's own items. For markers to follow the camera,
 * setOnCameraIdleListener must register the manager with the map; start and refresh recluster on
 * demand. setAlgorithm swaps in a renderer, which may come from createRenderer.
 */
package app.map.cluster

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.browse.map.ClusterItemAdder
import app.browse.map.ClusterItemClickHandler
import app.map.GoogleMapWrapper
import app.map.marker.ClusterRenderer
import app.map.marker.ClusterRendererFactory
import java.util.ArrayList
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Cluster manager for grouping map markers into clusters.
 */
class ClusterManagerImpl(
    private val context: Context,
    private val config: GoogleMapWrapper
) : ClusterManagerView<ClusterItem> {

    /**
     * Every item this manager holds is a ClusterItemImpl, since addItems wraps each one; the
     * unwrapping casts in the item click listener and ClusterGroupAdapter rely on that.
     */
    private val clusterManager: ClusterManager<com.google.maps.android.clustering.ClusterItem> =
        ClusterManager<com.google.maps.android.clustering.ClusterItem>(context, config.delegate)

    override fun start() {
        // Calls the camera-idle callback directly, so clustering runs for the current camera
        // without waiting for the map to move.
        clusterManager.onCameraIdle()
    }

    override fun clearItems() {
        clusterManager.clearItems()
    }

    override fun addItems(items: List<ClusterItem>?) {
        // A null list is ignored and an empty one adds nothing; three app items become three
        // wrappers in a list presized to 3.
        if (items != null) {
            val adaptedItems = ArrayList<com.google.maps.android.clustering.ClusterItem>(items.size)
            for (item in items) {
                adaptedItems.add(ClusterItemImpl(item))
            }
            clusterManager.addItems(adaptedItems)
        }
    }

    override fun refresh() {
        // Reclusters at once, for example after clearItems and addItems have changed the item set.
        clusterManager.cluster()
    }

    override fun setOnClusterClickListener(listener: ClusterItemAdder) {
        // The manager hands the listener to whichever renderer it has, also after setAlgorithm.
        clusterManager.setOnClusterClickListener { cluster: Cluster<com.google.maps.android.clustering.ClusterItem> ->
            listener(ClusterGroupAdapter(cluster)) as Boolean
        }
    }

    override fun zoomToCluster(cluster: ClusterGroup<ClusterItem>) {
        // The bounds grow to enclose every item's position, and build needs at least one item
        // included.
        val builder = LatLngBounds.Builder()
        for (item in cluster.items) {
            val pos = item.getPosition()
            builder.include(LatLng(pos.latitude, pos.longitude))
        }
        val bounds = builder.build()
        try {
            val map = config.delegate
            // Leaves 100 pixels of padding around the bounds; with newLatLngBounds, an exception
            // thrown before the map is laid out is caught below and the camera stays where it is.
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            map.animateCamera(update)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setOnCameraIdleListener() {
        val map = config.delegate
        // The manager reclusters for the camera each time the map comes to rest.
        map.setOnCameraIdleListener(clusterManager)
    }

    override fun setAlgorithm(renderer: ClusterRenderer) {
        // The renderer must be a DefaultClusterRenderer subclass, or this cast throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val libraryRenderer = renderer as DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>
        // The manager detaches the old renderer, clears its markers and gives the new one the
        // click listeners set earlier.
        clusterManager.setRenderer(libraryRenderer)
        // Reclusters so the new renderer draws markers right away instead of at the next camera
        // rest.
        clusterManager.cluster()
    }

    override fun setOnClusterItemClickListener(handler: ClusterItemClickHandler) {
        // Kept on the manager, for the same reattachment in setAlgorithm.
        clusterManager.setOnClusterItemClickListener { item ->
            handler((item as ClusterItemImpl).myClusterItem) as Boolean
        }
    }

    /**
     * Built with this same manager and map, so its renderers fit setAlgorithm.
     */
    fun createRenderer(): ClusterRendererFactory {
        return ClusterRendererFactory(context, config.delegate, clusterManager)
    }

    /**
     * Adapter that exposes a library cluster as the app's [ClusterGroup].
     */
    class ClusterGroupAdapter(
        private val cluster: Cluster<com.google.maps.android.clustering.ClusterItem>
    ) : ClusterGroup<ClusterItem> {

        override val items: ArrayList<ClusterItem>
            get() {
                // Builds a fresh list on every read, so edits to the returned list never reach the
                // library cluster.
                val aggregatedItems = cluster.items
                val size = aggregatedItems.size
                val result = ArrayList<ClusterItem>(size)
                for (item in aggregatedItems) {
                    val adaptedItem = item as ClusterItemImpl
                    result.add(adaptedItem.myClusterItem)
                }
                return result
            }
    }
}
