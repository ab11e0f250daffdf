/*
 * Shows the items near the camera as clustered pins and the stores of tapped pins as horizontal
 * cards. onViewCreated builds the card list, starts the MapView asynchronously and observes the
 * search view model's filtered items. onMapReady then styles the map, attaches the radius overlay,
 * builds a ClusterManagerImpl, places the camera and registers the idle listener. Each time the
 * camera settles, the overlay radius is refreshed, the visible bounds are stored and loadItems
 * asks the view model for items around the camera. The fragment forwards its own lifecycle calls
 * to the MapView.
 */
package app.browse.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.ItemActionListener
import app.geo.MapBounds
import app.map.GoogleMapWrapper
import app.map.MapReadyCallback
import app.map.cluster.ClusterItem
import app.map.cluster.ClusterManagerImpl
import app.map.stores.ItemListAdapter
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.launch
import search.tasks.fetchMapItems
import search.tasks.setFavoriteOnMap
import util.CoroutineUtils

/**
 * The browse tab's map page: the items around the camera as clustered pins, the search radius
 * overlay, and the store cards of a tapped pin in a list under the map.
 */
class BrowseMapFragment : BaseFragment() {

    val searchViewModel: SearchViewModel by activityViewModels()
    /**
     * Null until onMapReady; loadItems and MapBoundsGetter both treat null as "map not ready".
     */
    var map: GoogleMapWrapper? = null
    /**
     * Null until onMapReady, so showItems ignores items that arrive earlier; ClusterItemAdder uses
     * it to zoom in on a cluster.
     */
    var clusterManager: ClusterManagerImpl? = null
    lateinit var storeAdapter: ItemListAdapter
    /**
     * Held so that lifecycle events can be forwarded; it is cleared in onDestroyView.
     */
    private var mapView: MapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.browse_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storeAdapter = ItemListAdapter(false, StoreCardActions())
        view.requireViewById<RecyclerView>(R.id.storeList).let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            it.adapter = storeAdapter
        }
        mapView = view.requireViewById<MapView>(R.id.mapView).also {
            // MapView needs onCreate with the saved state before getMapAsync and its other
            // lifecycle calls.
            it.onCreate(savedInstanceState)
            it.getMapAsync(MapReadyCallback { wrapper -> onMapReady(wrapper) })
        }
        // Observed with the view lifecycle, so updates stop after onDestroyView; each emission
        // replaces every pin.
        searchViewModel.filterLiveData.value.observe(viewLifecycleOwner) { items ->
            @Suppress("UNCHECKED_CAST")
            showItems(items as List<Item>)
        }
    }

    private fun onMapReady(wrapper: GoogleMapWrapper) {
        map = wrapper
        wrapper.applyMapStyle(requireContext())
        wrapper.configureMapToolbar()
        wrapper.configureCompass()
        val overlay = requireView().requireViewById<BrowseMapOverlay>(R.id.browseMapOverlay)
        overlay.setMap(wrapper)
        val manager = ClusterManagerImpl(requireContext(), wrapper)
        // Built after map is assigned, so MapBoundsGetter reads the live zoom from the start.
        manager.setAlgorithm(manager.createRenderer().createClusterRenderer(true, MapBoundsGetter(this)))
        manager.setOnClusterClickListener(ClusterItemAdder(this))
        manager.setOnClusterItemClickListener(ClusterItemClickHandler(this))
        clusterManager = manager
        // Where the map was left; on a first visit (nothing saved, a point at 0,0) the search area around the location.
        val saved = wrapper.getSavedBounds()
        wrapper.moveCameraToBounds(if (saved != MapBounds()) saved else searchArea(), null, null)
        wrapper.setOnCameraIdleListener {
            overlay.updateRadiusFromMap()
            AppSettings.setMapBounds(wrapper.getVisibleBounds())
            loadItems()
        }
    }

    /** The square that holds the search radius around the stored location. */
    private fun searchArea(): MapBounds {
        val centre = LatLng(AppSettings.getLatitude(), AppSettings.getLongitude())
        // The corner lies distance × √2 away so that both its north-south and east-west offsets
        // from the centre equal the radius. With a distance of 2, read as kilometres through the
        // ×1000, the corner is about 2828 m away at 225° (south-west) and 45° (north-east), which
        // gives a square 4 km on a side.
        val corner = AppSettings.getDistance() * 1000 * Math.sqrt(2.0)
        return MapBounds(SphericalUtil.computeOffset(centre, corner, 225.0).let { LatLngInfo(it.latitude, it.longitude) },
            SphericalUtil.computeOffset(centre, corner, 45.0).let { LatLngInfo(it.latitude, it.longitude) })
    }

    /**
     * Fetches the items within the overlay's radius around the camera.
     */
    fun loadItems() {
        // Nothing is fetched until the map is ready.
        val wrapper = map ?: return
        val target = wrapper.getCameraTarget()
        val radius = requireView().requireViewById<BrowseMapOverlay>(R.id.browseMapOverlay).getCurrentRadius()
        // The camera target is stored as the search location before the fetch starts.
        AppSettings.setSearchLocation(LatLng(target.latitude, target.longitude))
        // The fetch runs in the view lifecycle scope, so one still running is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.fetchMapItems(LatLngInfo(target.latitude, target.longitude), radius, 1)
        }
    }

    private fun showItems(items: List<Item>) {
        val manager = clusterManager ?: return
        manager.clearItems()
        // Only items that are ClusterItems become pins; the rest are left off the map.
        manager.addItems(items.filterIsInstance<ClusterItem>())
        manager.refresh()
    }

    /**
     * Shows the store cards of the tapped pins under the map, one card per store.
     */
    fun showStores(items: List<Item>) {
        storeAdapter.groups.clear()
        // Grouping by store id gives one card per store holding all of that store's items, in the
        // order the stores first appear.
        storeAdapter.groups.addAll(items.groupBy { it.store.store_id }.values)
        storeAdapter.notifyDataSetChanged()
        // An empty list hides the card strip.
        requireView().requireViewById<RecyclerView>(R.id.storeList).visibility =
            if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The MapView is destroyed and released together with the view, so a recreated view builds
        // a fresh one.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    inner class StoreCardActions : ItemActionListener {
        /**
         * Tapping a card, reserving from it and opening it all lead to the same item page, tagged
         * with the map screen name.
         */
        override fun onItemClick(item: Item) = onItemOpen(item)

        override fun onItemReserve(item: Item) = onItemOpen(item)

        override fun onItemOpen(item: Item) {
            CoroutineUtils.openItem(requireActivity(), item.information.itemId, item, screenName = "Screen_Map")
        }

        /**
         * The favourite is set on the list's first item alone, so the list must not be empty.
         */
        override fun onFavoriteClick(items: List<Item>) = onFavorite(items[0])

        fun onFavorite(item: Item) {
            viewLifecycleOwner.lifecycleScope.launch { searchViewModel.setFavoriteOnMap(item) }
        }
    }
}
