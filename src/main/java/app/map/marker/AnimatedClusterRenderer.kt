/*
 * Extends ClusterRenderer with clearing tracked markers and starting or stopping a marker
 * animation.
 */
package app.map.marker

import app.map.cluster.ClusterItem

interface AnimatedClusterRenderer : ClusterRenderer {
    fun clear()
    fun animateMarker(
        clusterItem: ClusterItem?,
        maxItemPoint: String?,
        onAnimationUpdate: () -> Unit
    )
    fun stopAnimation()
}
