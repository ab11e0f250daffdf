/*
 * Renders location-pick markers on a Google map, giving every item the same pin icon. Markers
 * group into single-color clusters once their count passes a zoom-dependent limit.
 */
package app.map.marker

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import extensions.toBitmapDescriptor
import com.app.tgtg.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class LocationPickRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ClusterItem>,
    private val zoomLevel: ZoomSupplier
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager), ClusterRenderer {

    /**
     * Converted once at construction; null if the drawable cannot be loaded.
     */
    private val icon = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.loc_pick_icon,
        null
    )?.toBitmapDescriptor()

    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.primary_30)
    }

    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(icon)
    }

    /**
     * From zoom 17 up, a cluster needs more than 100 markers, and below that more than 6, so 7
     * markers group at zoom 16 but not at zoom 17.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>): Boolean {
        val zoomLimit = if (zoomLevel() >= 17) 100 else 6
        return cluster.size > zoomLimit
    }
}
