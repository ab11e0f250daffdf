/*
 * Renders item markers on a Google map through the clustering library, giving each marker a green
 * or gray icon by availability and grouping markers by zoom. Each drawn marker is recorded in
 * markerDataSet so that clear can remove it. animateMarker stops any earlier animation, then
 * drives a ValueAnimator whose listener swaps precomputed, growing icon frames onto the chosen
 * item's marker.
 */
package app.map.marker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.browse.map.MapBoundsGetter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import app.map.cluster.ClusterItemImpl
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import timber.log.Timber

class ItemClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    private val clusterManager: ClusterManager<ClusterItem>,
    private val useAvailabilityIcons: Boolean,
    private val zoomLevel: MapBoundsGetter
) : DefaultClusterRenderer<ClusterItem>(context, map, clusterManager), AnimatedClusterRenderer {

    /**
     * At most one animation is kept, because animateMarker stops the previous one first.
     */
    private var animator: ValueAnimator? = null

    /**
     * Filled by onClusterItemRendered and emptied by clear.
     */
    internal val markerDataSet = HashMap<ClusterItem, Marker>()
    private val greenIcon = createIcon(ContextCompat.getDrawable(context, R.drawable.green_item_circle))
    private val grayIcon = createIcon(ContextCompat.getDrawable(context, R.drawable.gray_item_circle))
    /**
     * Frame lists with index 0 as the smallest frame; both stay empty if either drawable fails to
     * load.
     */
    private val smallIcons = ArrayList<BitmapDescriptor>()
    private val manyIcons = ArrayList<BitmapDescriptor>()

    init {
        val grayDrawable =
            ResourcesCompat.getDrawable(context.resources, R.drawable.gray_item_circle, null)
        if (grayDrawable != null) {
            // Both circles are rasterized at 28 dp, and every frame is scaled down from that
            // bitmap.
            val graySize = ViewUtils.dpToPx(28)
            val grayCanvas = Canvas()
            val grayBitmap = Bitmap.createBitmap(graySize, graySize, Bitmap.Config.ARGB_8888)
            grayCanvas.setBitmap(grayBitmap)
            grayDrawable.setBounds(0, 0, graySize, graySize)
            grayDrawable.draw(grayCanvas)

            val greenDrawable =
                ResourcesCompat.getDrawable(context.resources, R.drawable.green_item_circle, null)
            if (greenDrawable != null) {
                val greenSize = ViewUtils.dpToPx(28)
                val greenCanvas = Canvas()
                val greenBitmap = Bitmap.createBitmap(greenSize, greenSize, Bitmap.Config.ARGB_8888)
                greenCanvas.setBitmap(greenBitmap)
                greenDrawable.setBounds(0, 0, greenSize, greenSize)
                greenDrawable.draw(greenCanvas)

                // Animation frames scaled from 1x up to 1.5x
                generateSequence(1f, ScaleIncrement)
                    .takeWhile(ScaleLimitPredicate)
                    .forEach { scale ->
                        val newSize = (ViewUtils.dpToPx(19) * scale).toInt()
                        // Sizes start at 19 dp and grow in 5% steps up to 1.5x; if 19 dp is 50 px,
                        // scale 1.5 gives 75 px.
                        smallIcons.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(grayBitmap, newSize, newSize, false)))
                        manyIcons.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(greenBitmap, newSize, newSize, false)))
                    }
            }
        }
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB bitmap.
     */
    private fun createIcon(drawable: Drawable?): BitmapDescriptor {

        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(drawable?.intrinsicWidth!!, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Logs and skips any removal that throws, so the remaining markers are still removed; the
     * animator is dropped but not cancelled.
     */
    override fun clear() {
        for (data in markerDataSet.values) {
            try {
                data.remove()
            } catch (e: Throwable) {
                Timber.e("Exception Ignored: " + e.message)
            }
        }
        markerDataSet.clear()
        animator = null
    }

    /**
     * Reversing after cancel replays the frames backward from the end, which shrinks the marker to
     * its smallest icon.
     */
    override fun stopAnimation() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
        animator?.reverse()
        animator = null
    }

    override fun animateMarker(clusterItem: app.map.cluster.ClusterItem?, maxItemPoint: String?, onAnimationUpdate: () -> Unit) {

        // Runs even for a null item, so the previously animated marker still shrinks back.
        stopAnimation()

        if (clusterItem == null) return

        // Null or any other value picks the gray frames.
        val icons = if (maxItemPoint == "many") manyIcons else smallIcons

        // Finds the library's wrapper by its myClusterItem; null when none matches.
        val clusterItemAdapter = clusterManager.algorithm.getItems().firstOrNull {
            (it as ClusterItemImpl).myClusterItem == clusterItem
        }

        try {

            // Steps frame indexes linearly over 250 ms; with 11 frames, each index lasts about 25
            // ms.
            animator = ValueAnimator.ofInt(0, icons.size - 1).apply {
                duration = 250
                interpolator = LinearInterpolator()
                addUpdateListener(MarkerAnimationUpdateListener(this@ItemClusterRenderer, clusterItemAdapter, icons, onAnimationUpdate))
                start()
            }
        } catch (e: Exception) {
            Timber.d("AnimateMarker Exception: " + e.stackTrace + " ")
        }
    }

    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.primary_30)
    }

    /**
     * With availability icons off, the options stay untouched and the library's default look is
     * used.
     */
    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        markerOptions: MarkerOptions
    ) {
        if (!useAvailabilityIcons) return

        val mapItem = (item as ClusterItemImpl).myClusterItem
        if (mapItem !is Item|| !ViewUtils.isAvailable(mapItem)) {
            markerOptions.icon(grayIcon)
            return
        }

        // Only items with stock above zero turn green, and zIndex 1 draws them above gray markers.
        if (mapItem.itemsAvailable > 0) {
            markerOptions.icon(greenIcon)
            markerOptions.zIndex(1f)
        } else {
            markerOptions.icon(grayIcon)
        }
    }

    /**
     * Only the first marker per item is stored.
     */
    override fun onClusterItemRendered(
        clusterItem: ClusterItem,
        marker: Marker
    ) {
        if (!markerDataSet.containsKey(clusterItem)) {
            markerDataSet[clusterItem] = marker
        }
    }

    /**
     * Above zoom 17 a cluster needs more than 100 items, otherwise more than 6, so 8 items group
     * at zoom 15 but not at zoom 18; zoom exactly 17 uses 6.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusterItem>): Boolean {
        val zoomLimit = if (zoomLevel() > 17) 100 else 6
        return cluster.size > zoomLimit
    }
}
