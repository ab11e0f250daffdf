/*
 * Builds map marker renderers that share one context, map and cluster manager. It makes either an
 * item renderer with optional availability icons or a location-pick renderer, and each takes a
 * zoom supplier that decides when markers group into clusters.
 */
package app.map.marker

import android.content.Context
import app.browse.map.MapBoundsGetter
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

class ClusterRendererFactory(
    private val context: Context,
    private val map: GoogleMap,
    private val clusterManager: ClusterManager<ClusterItem>
) {
    fun createClusterRenderer(
        useAvailabilityIcons: Boolean,
        zoomLevel: MapBoundsGetter
    ) = ItemClusterRenderer(
        context,
        map,
        clusterManager,
        useAvailabilityIcons,
        zoomLevel
    )

    fun createLocationRenderer(
        zoomLevel: ZoomSupplier
    ) = LocationPickRenderer(
        context,
        map,
        clusterManager,
        zoomLevel
    )
}
