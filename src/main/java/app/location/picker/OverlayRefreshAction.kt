/*
 * Refreshes the overlay at once, then registers OverlayHideAction with the map adapter so the
 * overlay is hidden when the map reports ready.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayRefreshAction(
    private val view: LocationPickerView,
) : () -> Unit {
    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).refresh()
        view.getMapAdapter().onMapReady(OverlayHideAction(view))
    }
}
