package app.map.cluster

import app.map.geo.GeoPoint
import com.google.android.gms.maps.model.LatLng

/**
 * Wraps the app's [ClusterItem] so that the marker clustering library can
 * place it in clusters.
 */
class ClusterItemImpl(
    val myClusterItem: ClusterItem
) : com.google.maps.android.clustering.ClusterItem {

    /**
     * The library works with its own LatLng, so the app's GeoPoint is converted on every call.
     */
    override fun getPosition(): LatLng {
        val geoPoint = myClusterItem.getPosition()
        return LatLng(geoPoint.latitude, geoPoint.longitude)
    }

    override fun getSnippet(): String {
        return myClusterItem.getSnippet()
    }

    override fun getTitle(): String {
        return myClusterItem.getTitle()
    }

    /**
     * Null is passed through unchanged to the library.
     */
    override fun getZIndex(): Float? {
        return myClusterItem.getZIndex()
    }
}
