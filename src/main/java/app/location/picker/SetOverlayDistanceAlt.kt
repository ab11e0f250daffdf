/*
 * Same action as SetOverlayDistance, passed by SliderChangeListener as the second callback to
 * animateTo.
 */
package app.location.picker

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class SetOverlayDistanceAlt(private val view: LocationPickerView, private val distance: Double) :
    Function0<Unit> {

    override fun invoke() {
        view.findViewById<LocationPickerOverlay>(R.id.locationOverLay).setDistance(distance)
    }

}
