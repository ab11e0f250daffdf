/*
 * Hides the picker's overlay view; OverlayRefreshAction registers it with the map adapter's
 * onMapReady after a refresh.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayHideAction(
    private val view: LocationPickerView,
) : () -> Unit {
    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).hide()
    }
}
