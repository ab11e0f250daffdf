/*
 * Callback that sets the picker overlay's distance, passed in metres by SliderChangeListener.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class SetOverlayDistance(private val view: LocationPickerView, private val distance: Double) :
    Function0<Unit> {

    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).setDistance(distance)
    }

}
