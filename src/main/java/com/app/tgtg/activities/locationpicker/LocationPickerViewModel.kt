package com.app.tgtg.activities.locationpicker

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import app.geo.MapBounds
import app.order.db.LocationCache
import app.order.db.LocationManager2
import numbers.toRoundedInt
import org.json.JSONObject
import app.settings.AppSettings as AppPreferences
import app.ui.util.PriceFormatter
import app.event2.LocationRepository
import app.event2.UserRepository
import units.milesToKm
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import app.geo.CameraUpdateRequest
import app.location.picker.CurrentLocationDelivery
import app.location.picker.AllStoresCoroutine
import app.location.picker.GetSearchLocationCoroutine
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import app.location.picker.SwitchingConsumer
import app.map.geo.GeoPoint
import app.util.ActionConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationPickerViewModel(
  private val settingsRepository: LocationRepository,
  private val userRepository: UserRepository,
  private val locationManager: LocationManager2,
  private val mapService: LocationCache,
  private val analytics: EventTrackingManager
) : ViewModel() {

  private val searchResult = MutableLiveData<SearchLocationResponse>()
  val searchResultData = searchResult

  private val errorEvent = MutableLiveData<Throwable>()
  val errorData = errorEvent

  val suggestions = MutableLiveData<List<LatLngInfo>>()
  val suggestionsData = suggestions

  var isSearching = false

  var minDistance: Int = 0
  var maxDistance: Int = 0

  /** The stored map bounds and store locations, through the location repository. */
  val repository: LocationRepository get() = settingsRepository
  val locationProvider: LocationManager2 get() = locationManager
  val locationRepository: LocationRepository get() = settingsRepository
  /** The store locations loaded last, kept for the map's pins. */
  val storeCache: LocationCache get() = mapService
  /** The same streams under the names the picker's loaders post to. */
  val storesLiveData: MutableLiveData<List<LatLngInfo>> get() = suggestions
  val searchLocationResult: MutableLiveData<SearchLocationResponse> get() = searchResult
  val error: MutableLiveData<Throwable> get() = errorEvent

  /**
   * Loads every store location for the map's pins.
   */
  fun loadAllStores() {
    viewModelScope.launch { AllStoresCoroutine(this@LocationPickerViewModel).loadAllStores() }
  }

  /**
   * Searches places by the typed text; the result or the failure arrives on its stream.
   */
  fun searchLocation(text: String) {
    isSearching = true
    viewModelScope.launch {
      GetSearchLocationCoroutine(this@LocationPickerViewModel, LocationRequest(text))()
      isSearching = false
    }
  }
  /** Zoom limits for a camera placed on bounds: a country at most, a street at least. */
  val minZoom: Int = 4
  val maxZoom: Int = 16

  /**
   * With a stored location the picker shows its pin and offers to apply changes to it.
   */
  fun isMarkerMode(): Boolean = hasCoordinates()

  /**
   * A live fix becomes the stored location and the camera follows it, on the main thread.
   */
  fun showCurrentLocation(location: GeoPoint?, action: Consumer<CameraUpdateRequest>) {
    location ?: return
    val moveCamera = ActionConsumer<CameraUpdateRequest> { action.accept(it) }
    val saveAndMove = ActionConsumer<LatLngInfo> { SwitchingConsumer(this@LocationPickerViewModel, 0, moveCamera).accept(it) }
    viewModelScope.launch(Dispatchers.Main) {
      CurrentLocationDelivery(saveAndMove, location, locationManager.repository).deliver()
    }
  }

  /**
   * The store locations that lie inside the bounds, edges included.
   */
  fun getLocationsInBound(locations: List<LatLngInfo>, bounds: MapBounds): List<LatLngInfo> =
    locations.filter { bounds.contains(GeoPoint(it.latitude, it.longitude)) }

  companion object {
    /**
     * A coordinate of exactly 0.0 counts as unset, so a location lying on the equator or prime
     * meridian reads as missing.
     */
    fun hasCoordinates(): Boolean {
      return AppPreferences.getLatitude() != 0.0
          && AppPreferences.getLongitude() != 0.0
    }

    fun getDistanceKm(): Double {
      // A stored distance of 0.0 means none has been chosen; the default is then 5 miles converted
      // to km for imperial units, or 10 km otherwise.
      return AppPreferences.getDistance()
        .takeIf { it != 0.0 } ?: if (PriceFormatter.usesImperialUnits()) 5.0.milesToKm() else 10.0
    }

    fun saveLocation(latLng: LatLngInfo) {
      // Saving a new location also resets the map bounds to a fresh MapBounds, so old bounds do
      // not outlive the new centre.
      AppPreferences.setLocation(latLng.latitude, latLng.longitude)
      AppPreferences.setMapBounds(MapBounds())
    }
  }

  fun trackLocationPicked(fetched: Boolean, searched: Boolean) {
    val map = HashMap<String, Any>()
    // GPS takes precedence: when fetched is true the searched flag is ignored; otherwise the type
    // is Search or Map.
    if (fetched) map["Type"] = "GPS" else map["Type"] = if (searched) "Search" else "Map"
    // The distance is rounded to whole kilometres, e.g. 7.6 km is logged as 8.
    map["Distance_Km"] = LocationPickerViewModel.getDistanceKm().toRoundedInt()

    analytics.logEventInternal(AnalyticsEvent.ACTION_LOCATION_PICKED, map)

    val distanceKm = LocationPickerViewModel.getDistanceKm().toRoundedInt()

    // The extra user property is sent only when the deprecated app setting is on, using the same
    // rounded distance.
    if (AppPreferences.appSettings().deprecated) {
      analytics.getAmplitudeClient()
        .setUserProperties(
          JSONObject()
            .put("Current_Distance_Km_Chosen", distanceKm)
        )
    }
  }
}
