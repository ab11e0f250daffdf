/*
 * Keeps the latest store coordinates on the fragment and, once the map is ready, places markers
 * only for those inside the current map bounds; a null list changes nothing.
 */
package app.location.picker

import com.app.tgtg.model.remote.item.LatLngInfo

class StoreListHandler(
    private val fragment: LocationPickerFragment,
) : (List<LatLngInfo>?) -> Unit {
    override fun invoke(result: List<LatLngInfo>?) {
        result?.let {
            fragment.storeLatLngs = it
            // Before the map is ready the list is only stored on the fragment.
            if (fragment.view.mapReady) {
                val latLngs = fragment.viewModel.getLocationsInBound(
                    fragment.storeLatLngs,
                    fragment.view.getBounds(),
                )
                fragment.view.setMarkerOnMap(latLngs)
            }
        }
    }
}
