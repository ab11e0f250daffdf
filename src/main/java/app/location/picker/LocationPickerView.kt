package app.location.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.geo.CameraUpdateRequest
import app.geo.MapBounds
import app.map.GoogleMapWrapper
import app.map.MapAdapter
import app.map.MapReadyCallback
import app.map.geo.GeoPoint
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import app.ui.util.PriceFormatter
import java.util.Locale

/**
 * The location picker's view: the map with the radius overlay and the pin in its middle, the
 * radius slider, and the bottom sheet with the search field and its results.
 */
class LocationPickerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    lateinit var viewFragment: LocationPickerFragment
    lateinit var mapAdapter: MapAdapter
    var mapReady = false
    var overlayTag: String? = null
    var isExpanded = false
    var sheetLocked = false
    var searchListenersAdded = false
    var listAdapter: LocationListAdapter? = null
    var searchAdapter: LocationListAdapter? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var selectedDistance = LocationPickerViewModel.getDistanceKm()
    private val cachedViews = HashMap<Int, View>()

    val mapView: MapView
        get() = findCachedView(R.id.mapView) as MapView

    fun findCachedView(id: Int): View =
        cachedViews.getOrPut(id) { requireViewById<View>(id) }

    /**
     * Sets up the map, the slider and the sheet once the fragment holds this view.
     */
    fun setup() {
        mapView.onCreate(null)
        mapView.getMapAsync(MapReadyCallback { map: GoogleMapWrapper -> MapReadyAction(this).invoke(map) })

        val slider = findCachedView(R.id.distanceSlider) as Slider
        // The slider and its label count in the user's units: miles where those are used.
        val shownDistance = Math.round(if (PriceFormatter.usesImperialUnits()) selectedDistance / 1.609344 else selectedDistance)
        slider.value = shownDistance.toFloat().coerceIn(slider.valueFrom, slider.valueTo)
        slider.addOnChangeListener { _, value, _ ->
            (findCachedView(R.id.distanceLabel) as TextView).text = formatDistance(value.toInt())
        }
        slider.addOnSliderTouchListener(SliderChangeListener(this))
        (findCachedView(R.id.distanceLabel) as TextView).text = formatDistance(shownDistance.toInt())

        bottomSheetBehavior = BottomSheetBehavior.from(findCachedView(R.id.bottomSheet))
        bottomSheetBehavior?.addBottomSheetCallback(SheetStateListener(this))

        (findCachedView(R.id.btnUseMarkedLocation) as Button).setOnClickListener { useMarkedLocation() }
    }

    fun onResume() {
        mapView.onResume()
    }

    fun onPause() {
        mapView.onPause()
    }

    override fun onDetachedFromWindow() {
        mapView.onDestroy()
        super.onDetachedFromWindow()
    }

    /**
     * Moves the camera to the request's location, or to its bounds when it has no location.
     */
    fun setupMap(request: CameraUpdateRequest) {
        // The map is there once its adapter is; MapReadyAction places the camera before it sets mapReady.
        if (!::mapAdapter.isInitialized) return
        val location = request.location
        if (location.latitude != 0.0 || location.longitude != 0.0) {
            // Zoomed to fit the chosen radius, as the slider's circle is.
            val centre = GeoPoint(location.latitude, location.longitude)
            overlayTag?.let(mapAdapter::removeOverlay)
            overlayTag = mapAdapter.drawCircle(centre, selectedDistance * 1000, ContextCompat.getColor(context, android.R.color.transparent))
            mapAdapter.animateTo(centre, mapAdapter.findOverlay(overlayTag!!), {}, {})
        } else {
            request.bounds?.let { mapAdapter.moveCameraToBounds(it, width, height) }
        }
    }

    /**
     * Called half a second after the map is ready: the overlay follows the map and the radius
     * circle is drawn; the stores are asked for, their pins (StoreListHandler) landing on the settled map.
     */
    fun onMapSettled(map: MapAdapter) {
        viewFragment.viewModel.loadAllStores()
        val overlay = findCachedView(R.id.locationOverLay) as LocationPickerOverlay
        overlay.setMap(map)
        overlay.setDistance(selectedDistance * 1000)
        map.setOnCameraIdleListener {
            overlay.refresh()
            setApplyEnabled(true)
        }
    }

    /**
     * Back to the stored location and radius.
     */
    fun resetLocation() {
        selectedDistance = LocationPickerViewModel.getDistanceKm()
        if (mapReady && LocationPickerViewModel.hasCoordinates()) {
            setupMap(CameraUpdateRequest(LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())))
        }
    }

    fun setTextOnBtnUseMarkedLocation(textRes: Int) {
        (findCachedView(R.id.btnUseMarkedLocation) as Button).setText(textRes)
    }

    fun setApplyEnabled(enabled: Boolean) {
        (findCachedView(R.id.btnUseMarkedLocation) as Button).isEnabled = enabled
    }

    fun setSelectedDistance(distanceKm: Double) {
        selectedDistance = distanceKm
        setApplyEnabled(true)
    }

    fun setEmptyVisible(visible: Boolean) {
        findCachedView(R.id.emptyView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setListVisible(visible: Boolean) {
        findCachedView(R.id.locationList).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHintForList(textRes: Int) {
        (findCachedView(R.id.emptyView) as TextView).setText(textRes)
    }

    fun getBounds(): MapBounds = mapAdapter.getVisibleBounds()

    /**
     * Puts one pin on the map for each store location.
     */
    fun setMarkerOnMap(latLngs: List<LatLngInfo>) {
        val pin = ContextCompat.getDrawable(context, R.drawable.map_pin_store) ?: return
        latLngs.forEach { mapAdapter.addMarker(it, pin) }
    }

    fun resetSearch() {
        (findCachedView(R.id.searchField) as EditText).setText("")
        setEmptyVisible(false)
        setListVisible(false)
    }

    /**
     * The location permission was denied: offers to open the app's settings.
     */
    fun showSettingsPrompt() {
        val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_gps_promt_to_settings, null)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.requireViewById<Button>(R.id.btnOpenSettings).setOnClickListener(SettingsClickListener(this, dialog))
        view.requireViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Saves the map's centre and the chosen radius as the search location and closes the picker.
     */
    private fun useMarkedLocation() {
        if (!mapReady) return
        val center = mapAdapter.getCameraTarget()
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(center.latitude, center.longitude)
        AppSettings.setRadius(selectedDistance)
        viewFragment.viewModel.trackLocationPicked(fetched = false, searched = viewFragment.searchQuery.isNotEmpty())
        viewFragment.requireActivity().setResult(android.app.Activity.RESULT_OK)
        viewFragment.requireActivity().finish()
    }

    /** True while the soft keyboard covers the screen; the keyboard layout listener keeps it. */
    var keyboardOpen = false

    /** Set when the sheet's peek height must follow the location buttons on the next layout. */
    var needsUpdateOfBottomSheetHeight = false

    /** The keyboard came up over the search: the sheet opens fully so the results stay in view. */
    fun onKeyboardShown() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        isExpanded = true
    }

    /** The keyboard went away: the sheet goes back to its peek height unless it is locked open. */
    fun onKeyboardHidden() {
        if (!sheetLocked) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The search results: one row per place, showing its name.
     */
    class LocationListAdapter(context: Context, locations: List<Locations>) :
        ArrayAdapter<Locations>(context, android.R.layout.simple_list_item_1, ArrayList(locations)) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            (view as TextView).text = getItem(position)?.displayName.orEmpty()
            return view
        }
    }

    companion object {
        /**
         * The radius label, in miles or kilometres as the user's units are.
         */
        @JvmStatic
        fun formatDistance(distance: Int): String {
            val unit = if (PriceFormatter.usesImperialUnits()) "mi" else "km"
            return String.format(Locale.getDefault(), "%d %s", distance, unit)
        }
    }
}
