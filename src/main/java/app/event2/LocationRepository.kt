/*
 * Wraps the API for listing business locations and searching for a location, and hands out the
 * shared location cache.
 */
package app.event2

import app.api.TgtgApi
import app.order.db.LocationCache
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

class LocationRepository(private val apiService: TgtgApi) {


    suspend fun getLocationList(): List<LatLngInfo>? {
        // A failed request and a response with no info both give null, so callers cannot tell them
        // apart.
        return apiService.listAllBusinessLocations().getOrNull()?.info
    }

    /**
     * The shared cache of store locations and stored map bounds.
     */
    fun mapService(): LocationCache = LocationCache.INSTANCE

    suspend fun getLocationSearch(locationRequest: LocationRequest): Result<SearchLocationResponse> =
        getLocationSearchResult(locationRequest)

    suspend fun getLocationSearchResult(locationRequest: LocationRequest): Result<SearchLocationResponse> {
        return apiService.searchLocation(locationRequest)
    }
}
