/*
 * Function object that passes an updated city name on to the location view's label.
 */
package app.sheet

import com.app.tgtg.customview.DiscoverLocationView

class CityNameUpdateAction(private val view: DiscoverLocationView) : (String) -> Unit {

    override fun invoke(updatedCityName: String) {
        view.updateLocationLabel(updatedCityName)
    }
}
