/*
 * Slider callback: on each call it truncates the value to an Int, formats it through
 * LocationPickerView and shows it in the distance label.
 */
package app.location.picker

import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.slider.Slider
import ph.a_2

class DistanceSliderListener(val fragment: LocationPickerView) : a_2<Slider> {
    override fun a(slider: Slider, value: Float) {
        (fragment.findViewById(R.id.distanceLabel) as TextView).text =
            LocationPickerView.formatDistance(value.toInt())
    }
}
