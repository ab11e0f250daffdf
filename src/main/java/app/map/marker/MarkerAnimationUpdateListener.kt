/*
 * Applies one animation frame per ValueAnimator update. It looks up the item's current marker
 * through the renderer, sets the icon at the animated index and raises the marker above others
 * with zIndex 2, then calls the callback; a missing marker skips the frame.
 */
package app.map.marker

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.clustering.ClusterItem
import timber.log.Timber

class MarkerAnimationUpdateListener(
    private val renderer: ItemClusterRenderer,
    private val clusterItem: ClusterItem?,
    private val icons: java.util.ArrayList<BitmapDescriptor>,
    private val onAnimationUpdate: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animationState: ValueAnimator) {
        try {
            val marker = renderer.getMarker(clusterItem) ?: return
            val icon = icons[animationState.animatedValue as Int]
            marker.setIcon(icon)
            marker.zIndex = 2f
            onAnimationUpdate()
        } catch (e: Exception) {
            Timber.e("getMarker Exception: " + e.stackTrace + " ")
        }
    }
}
