/*
 * Fetches store information by id, wrapping the session id and the optional origin into a request
 * and passing the API result through unchanged.
 */
package app.event2

import app.api.TgtgApi
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest

class StoreRepository(private val apiService: TgtgApi) {

    suspend fun getStore(
        sessionId: String,
        storeId: String,
        origin: LatLngInfo?
    ): Result<StoreInformation> {
        val storeRequest = StoreRequest(sessionId, origin)
        return apiService.getStore(storeId, storeRequest)
    }
}
