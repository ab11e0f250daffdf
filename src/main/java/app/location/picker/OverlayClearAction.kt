/*
 * Hides the picker's overlay view; OverlayResetAction registers it with the map adapter's
 * onMapReady.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayClearAction(
    private val view: LocationPickerView,
) : () -> Unit {
    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).hide()
    }
}
