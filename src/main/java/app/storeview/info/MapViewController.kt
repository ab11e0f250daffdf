package app.storeview.info

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.geo.CameraUpdateRequest
import app.map.MapAdapter
import app.map.MapReadyCallback
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.maps.MapView

/**
 * The store page's map module: a map with the store's pin. The activity forwards its lifecycle to
 * [mapViewAdapter].
 */
class MapViewController(activity: StoreViewActivity, savedInstanceState: Bundle?) : StoreItem(activity) {

    val mapViewAdapter: MapView = MapView(activity)

    // Set once the map is ready (StoreUpdateListener).
    var adapter: MapAdapter? = null

    init {
        mapViewAdapter.onCreate(savedInstanceState)
        addView(mapViewAdapter, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(200)))
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mapViewAdapter.getMapAsync(MapReadyCallback { map -> StoreUpdateListener(this).invoke(map) })
    }

    override fun bindStore(store: StoreInformation) {
        setStore(store)
        if (adapter != null) {
            refresh()
        }
    }

    /**
     * Draws the store's pin and centres the map on it; a store without coordinates leaves the map
     * as it is.
     */
    fun refresh() {
        val map = adapter ?: return
        val location = store?.storeLocation?.latLngInfo ?: return
        map.clear()
        map.configureMapToolbar()
        ContextCompat.getDrawable(context, R.drawable.map_pin_store)?.let { map.addMarker(location, it) }
        map.applyCameraUpdate(CameraUpdateRequest(location = location, height = 0), 15f, 0)
    }
}
