/*
 * Unpacks a radius sent as the raw bits of a double and shows it as the view's distance.
 */
package app.sheet

import com.app.tgtg.customview.DiscoverLocationView

class RadiusUpdateAction(private val view: DiscoverLocationView) : (Long) -> Unit {

    override fun invoke(updatedRadius: Long) {
        val radius = java.lang.Double.longBitsToDouble(updatedRadius)
        view.updateDistance(radius)
    }
}
