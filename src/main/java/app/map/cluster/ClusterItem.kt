package app.map.cluster

import app.map.geo.GeoPoint

/**
 * Interface that items must implement to be placed in clusters.
 */
interface ClusterItem {

    /**
     * The location of this item.
     */
    fun getPosition(): GeoPoint

    /**
     * The title of this item.
     */
    fun getTitle(): String

    /**
     * The snippet of this item.
     */
    fun getSnippet(): String

    /**
     * The Z-index of this item.
     */
    fun getZIndex(): Float?
}
