/*
 * When the slider is released, redraws the radius circle around the map centre and animates to it
 * with the overlay distance callbacks. It then stores the chosen distance. Nothing happens until
 * the map is ready.
 */
package app.location.picker

import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.google.android.material.slider.Slider
import app.ui.util.PriceFormatter as UnitSettings

class SliderChangeListener(private val view: LocationPickerView) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        with (view) {
            if (mapReady) {
                // With imperial units the slider value is miles and is converted to kilometres;
                // otherwise it is already kilometres.
                val valueDouble =
                    if (UnitSettings.usesImperialUnits()) slider.value.milesToKilometers() else slider.value.toDouble()

                findViewById<LocationPickerOverlay>(R.id.locationOverLay).setChangingDistance(true)

                // Kilometres become metres for the circle radius, so 2.5 km gives 2500.0.
                val distance = valueDouble * 1000
                // The previous circle is removed first, so only one stays drawn.
                overlayTag?.let(mapAdapter::removeOverlay)

                val center = mapAdapter.getCenter()

                overlayTag = mapAdapter.drawCircle(
                    center = center,
                    radius = distance,
                    borderColor = ContextCompat.getColor(context, android.R.color.transparent)
                )

                mapAdapter.animateTo(
                    center,
                    mapAdapter.findOverlay(overlayTag!!),
                    SetOverlayDistance(this, distance),
                    SetOverlayDistanceAlt(this, distance)
                )

                setSelectedDistance(valueDouble)
            }
        }
    }

}
