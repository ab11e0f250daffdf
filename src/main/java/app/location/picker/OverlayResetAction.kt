/*
 * Hides the overlay immediately and registers OverlayClearAction to hide it again when the map
 * adapter reports the map ready.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayResetAction(
    private val view: LocationPickerView,
) : () -> Unit {
    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).hide()
        view.getMapAdapter().onMapReady(OverlayClearAction(view))
    }
}
