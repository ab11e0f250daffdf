/*
 * Runs when the map becomes ready. It stores the adapter on the picker view and moves the camera
 * based on the saved location name and coordinates. It then sets marker visibility and the apply
 * button, and marks the map ready. For the saved label "Your location" it first shows the stored
 * point or the user bounds, then, if location can be accessed, fetches a fresh fix in the
 * background and hands it to the view model. After a 500 ms delay onMapSettled receives the
 * adapter.
 */
package app.location.picker

import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.util.Consumer
import app.geo.CameraUpdateRequest
import app.map.MapAdapter
import app.map.geo.GeoPoint
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapReadyAction(private val view: LocationPickerView) : Function1<MapAdapter, Unit> {

    override fun invoke(p1: MapAdapter) {

        with (view) {
            mapAdapter = p1
            p1.attachContext(context)

            val fragment = viewFragment
            val model: LocationPickerViewModel = fragment.viewModel()
            val action = Consumer<CameraUpdateRequest> { fragment.moveCamera(it) }

            // A coordinate of exactly 0.0 on either axis counts as unset, so the camera falls back
            // to the user bounds and the model's zoom range.
            if (AppSettings.getLocationName() == "Your location") {
                if (AppSettings.getLatitude() != 0.0 && AppSettings.getLongitude() != 0.0) {
                    action.accept(CameraUpdateRequest(LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())))
                } else {
                    action.accept(CameraUpdateRequest(
                            bounds = model.repository.mapService().parseUserBounds(),
                            minZoom = model.minZoom,
                            maxZoom = model.maxZoom
                    ))
                }

                val onLocationFound = { location: GeoPoint? -> model.showCurrentLocation(location, action) }
                val locationMapManager = model.locationProvider.locationMapManager()
                if (locationMapManager.canAccessLocation()) {
                    CoroutineScope(Dispatchers.Default).launch {
                        // Passing true skips the cached last location and waits for a fresh
                        // update; the result reaches showCurrentLocation on Dispatchers.Default,
                        // not the main thread.
                        onLocationFound(locationMapManager.getCurrentLocation(true))
                    }
                }

            } else if (AppSettings.getLocationName() == "Selected location") {
                action.accept(CameraUpdateRequest(LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())))
            } else if (AppSettings.getLatitude() != 0.0 && AppSettings.getLongitude() != 0.0) {
                action.accept(CameraUpdateRequest(LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())))
            } else {
                action.accept(CameraUpdateRequest(
                        bounds = model.repository.mapService().parseUserBounds(),
                        minZoom = model.minZoom,
                        maxZoom = model.maxZoom
                ))
            }

            if (viewFragment.viewModel().isMarkerMode().not()) {
                viewFragment.view.findViewById<ImageView>(R.id.marker).visibility = View.INVISIBLE
                viewFragment.view.findViewById<ImageView>(R.id.shadowMarker).visibility = View.INVISIBLE
            }

            // Only the first setup in marker mode resets the location and relabels the button; in
            // every other case apply starts disabled.
            if (!viewFragment.isInitialized && viewFragment.viewModel().isMarkerMode()) {
                viewFragment.view.resetLocation()
                viewFragment.view.setTextOnBtnUseMarkedLocation(R.string.location_apply_changes_button)
            } else {
                viewFragment.view.setApplyEnabled(false)
            }

            mapAdapter.refresh()
            mapReady = true
            Handler().postDelayed({
                onMapSettled(p1)
            }, 500)
        }
    }
}
