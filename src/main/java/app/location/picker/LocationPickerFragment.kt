package app.location.picker

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.geo.CameraUpdateRequest
import app.itemview.ItemViewActionConsumer
import app.map.geo.GeoPoint
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.launch

/**
 * The location picker's fragment: it holds the picker view, feeds it the search results and the
 * store pins from the view model, and asks for the location permission or settings when the user
 * wants the current location.
 */
class LocationPickerFragment : Fragment() {

    val viewModel: LocationPickerViewModel by activityViewModels()
    lateinit var pickerView: LocationPickerView
    lateinit var locationManager: LocationMapManager
    var isInitialized = false
    var noResultsShown = false
    var searchQuery: String = ""
    var storeLatLngs: List<LatLngInfo> = emptyList()

    fun viewModel(): LocationPickerViewModel = viewModel

    override fun getView(): LocationPickerView = pickerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        locationManager = LocationMapManager(requireContext())
        pickerView = inflater.inflate(R.layout.location_picker_view, container, false) as LocationPickerView
        pickerView.viewFragment = this
        return pickerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.searchResultData.observe(viewLifecycleOwner, SearchResponseHandler(this))
        viewModel.errorData.observe(viewLifecycleOwner, ErrorHandler(this))
        viewModel.suggestionsData.observe(viewLifecycleOwner, StoreListHandler(this))
        pickerView.setup()
        pickerView.findCachedView(R.id.searchField).let { field ->
            (field as EditText).setOnEditorActionListener { _, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                searchQuery = field.text.toString().trim()
                if (searchQuery.isNotEmpty()) viewModel.searchLocation(searchQuery)
                true
            }
        }
        // The camera on the stored location, and the sheet's listeners: search while typing, use the current
        // location, hide the sheet, close.
        ItemViewActionConsumer(1, this).accept(CameraUpdateRequest(LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())))
        (pickerView.findCachedView(R.id.locationList) as ListView).setOnItemClickListener { _, _, position, _ ->
            // A found place moves the map there; applying it stores it as the searched location.
            pickerView.listAdapter?.getItem(position)?.mapCenter?.let { center ->
                pickerView.setListVisible(false)
                moveCamera(CameraUpdateRequest(center))
            }
        }
        isInitialized = true
    }

    override fun onResume() {
        super.onResume()
        pickerView.onResume()
    }

    override fun onPause() {
        pickerView.onPause()
        super.onPause()
    }

    /**
     * Moves the picker's map to the request's location or bounds.
     */
    fun moveCamera(request: CameraUpdateRequest) = pickerView.setupMap(request)

    /**
     * Reloads the picker from the stored location.
     */
    fun reload() {
        pickerView.resetLocation()
    }

    /**
     * The user left for the app or location settings; the location is fetched again on return.
     */
    fun onOpenSettings() {
        isInitialized = false
    }

    fun onSearchCleared() {
        searchQuery = ""
        noResultsShown = false
    }

    /**
     * Asks for the current location, names it and moves the map there.
     */
    fun fetchCurrentLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val location: GeoPoint = locationManager.getCurrentLocation(true) ?: return@launch
            AppSettings.setLocation("Your location")
            AppSettings.setLocation(location.latitude, location.longitude)
            moveCamera(CameraUpdateRequest(LatLngInfo(location.latitude, location.longitude)))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchCurrentLocation()
            } else {
                pickerView.showSettingsPrompt()
            }
        }
    }
}
