// A plain stand-in for the map renderer that the Play services app supplies on a phone (not rebuilt: a renderer is
// a host program). The Maps SDK loads this class by name through the Play services package's context; the stand-in
// keeps markers, circles, polygons and the camera as state, computes the projection and the visible region from the
// camera and the view's size (Web Mercator, 256 dp tiles), calls the camera listeners when the camera moves and the
// marker and map click listeners when its view is tapped; a drag on its view moves the camera. It draws nothing.
package com.google.android.gms.maps.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.location.Location
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.FeatureLayerOptions
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PinConfig
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.internal.maps.zzae
import com.google.android.gms.internal.maps.zzap as PolylineDelegate
import com.google.android.gms.internal.maps.zzah as MarkerDelegate
import com.google.android.gms.internal.maps.zzam as PolygonDelegate
import com.google.android.gms.internal.maps.zzau
import com.google.android.gms.internal.maps.zzi as BitmapDescriptorFactoryDelegate
import com.google.android.gms.internal.maps.zzl as CircleDelegate
import com.google.android.gms.internal.maps.zzs
import com.google.android.gms.internal.maps.zzv as GroundOverlayDelegate
import com.google.android.gms.internal.maps.zzy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

/** The SDK's wrapper of an object, also of none (a marker's or circle's tag before one is set). */
fun wrapped(value: Any?): IObjectWrapper =
    ObjectWrapper::class.java.getDeclaredConstructor(Any::class.java).apply { isAccessible = true }.newInstance(value)

/** A delegate that lives in the app's process: its binder is itself. */
abstract class LocalDelegate : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}

/** The creator the Maps SDK asks for map views and for its camera-update and bitmap-descriptor factories. */
class CreatorImpl : LocalDelegate(), zzf {
    init {
        attachInterface(this, "com.google.android.gms.maps.internal.ICreator")
    }

    override fun zzd(): Int = 1 // the renderer's kind: not the one that wants the app's context handed over
    override fun zze(): ICameraUpdateFactoryDelegate = CameraUpdates
    /**
     * No map-fragment or Street View delegate is made here, so these calls give null. The real
     * renderer supplies a delegate for each.
     */
    override fun zzf(p0: IObjectWrapper): IMapFragmentDelegate? = null
    override fun zzg(p0: IObjectWrapper, p1: GoogleMapOptions?): IMapViewDelegate =
        MapViewStandIn(ObjectWrapper.unwrap<Context>(p0), p1 ?: GoogleMapOptions())
    override fun zzh(p0: IObjectWrapper): IStreetViewPanoramaFragmentDelegate? = null
    override fun zzi(p0: IObjectWrapper, p1: StreetViewPanoramaOptions?): IStreetViewPanoramaViewDelegate? = null
    override fun zzj(): BitmapDescriptorFactoryDelegate = BitmapDescriptors
    override fun zzk(p0: IObjectWrapper, p1: Int) {}
    override fun zzl(p0: IObjectWrapper, p1: Int) {}
    override fun zzm(p0: IObjectWrapper) {}
}

/** A camera update: the camera position it leads to from the map's current one. */
fun interface CameraMove {
    fun from(map: MapStandIn): CameraPosition
}

object CameraUpdates : LocalDelegate(), ICameraUpdateFactoryDelegate {
    private fun wrap(move: CameraMove) = ObjectWrapper.wrap(move)
    override fun newCameraPosition(p0: CameraPosition): IObjectWrapper = wrap { p0 }
    override fun newLatLng(p0: LatLng): IObjectWrapper = wrap { CameraPosition(p0, it.camera.zoom, it.camera.tilt, it.camera.bearing) }
    /**
     * Before layout the view is 0 x 0. fit then counts each side as 1 px, so the zoom comes out
     * far below 2, and the camera setter raises it to 2. The real map throws IllegalStateException
     * for newLatLngBounds without a size until the map has been laid out.
     */
    override fun newLatLngBounds(p0: LatLngBounds, p1: Int): IObjectWrapper = wrap { it.fit(p0, it.view.width, it.view.height, p1) }
    override fun newLatLngBoundsWithSize(p0: LatLngBounds, p1: Int, p2: Int, p3: Int): IObjectWrapper = wrap { it.fit(p0, p1, p2, p3) }
    override fun newLatLngZoom(p0: LatLng, p1: Float): IObjectWrapper = wrap { CameraPosition(p0, p1, it.camera.tilt, it.camera.bearing) }
    override fun scrollBy(p0: Float, p1: Float): IObjectWrapper = wrap {
        val centre = it.centre()
        CameraPosition(it.fromScreen((centre.x + p0).toDouble(), (centre.y + p1).toDouble()), it.camera.zoom, it.camera.tilt, it.camera.bearing)
    }
    override fun zoomBy(p0: Float): IObjectWrapper = wrap { it.zoomed(it.camera.zoom + p0) }
    /**
     * The focus point (p1, p2) is ignored, so the zoom keeps the camera's target. The real map
     * keeps the focus pixel fixed on screen.
     */
    override fun zoomByWithFocus(p0: Float, p1: Int, p2: Int): IObjectWrapper = wrap { it.zoomed(it.camera.zoom + p0) }
    override fun zoomIn(): IObjectWrapper = wrap { it.zoomed(it.camera.zoom + 1) }
    override fun zoomOut(): IObjectWrapper = wrap { it.zoomed(it.camera.zoom - 1) }
    override fun zoomTo(p0: Float): IObjectWrapper = wrap { it.zoomed(p0) }
}

/** A marker icon is what it was made from: a bitmap, a resource id, an asset or file name, a hue or the default. */
object BitmapDescriptors : LocalDelegate(), BitmapDescriptorFactoryDelegate {
    override fun zzd(): IObjectWrapper = ObjectWrapper.wrap("default marker")
    override fun zze(p0: Float): IObjectWrapper = wrapped(p0)
    override fun zzf(p0: String?): IObjectWrapper = wrapped(p0)
    override fun zzg(p0: Bitmap?): IObjectWrapper = wrapped(p0)
    override fun zzh(p0: String?): IObjectWrapper = wrapped(p0)
    override fun zzi(p0: String?): IObjectWrapper = wrapped(p0)
    override fun zzj(p0: PinConfig?): IObjectWrapper = wrapped(p0)
    override fun zzk(p0: Int): IObjectWrapper = wrapped(p0)
}

/** The map view: its view (which takes the taps) and its map. */
class MapViewStandIn(context: Context, options: GoogleMapOptions) : LocalDelegate(), IMapViewDelegate {
    private val map = MapStandIn(context, options)
    override fun getView(): IObjectWrapper = ObjectWrapper.wrap(map.view)
    override fun getMap(): IGoogleMapDelegate = map
    override fun onCreate(p0: Bundle) {}
    override fun onDestroy() {}
    override fun onEnterAmbient(p0: Bundle) {}
    override fun onExitAmbient() {}
    override fun onLowMemory() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onSaveInstanceState(p0: Bundle) {}
    override fun onStart() {}
    override fun onStop() {}
    override fun getMapAsync(p0: zzat) = map.getMapAsync(p0)
}

/**
 * The map's view: it draws nothing; a tap goes to the marker under it or, with none there, to the map; a finger
 * moved further than the touch slop drags the map along (when scroll gestures are on).
 */
class MapSurface(context: Context, val map: MapStandIn) : View(context) {
    private val slop = android.view.ViewConfiguration.get(context).scaledTouchSlop
    private var last: Point? = null
    private var dragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val at = Point(event.x.toInt(), event.y.toInt())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { last = at; dragging = false }
            MotionEvent.ACTION_MOVE -> last?.let {
                if (!dragging && Math.hypot((at.x - it.x).toDouble(), (at.y - it.y).toDouble()) < slop) return true
                dragging = map.drag(at.x - it.x, at.y - it.y, !dragging)
                if (dragging) last = at
            }
            MotionEvent.ACTION_UP -> if (dragging) map.dragEnded() else map.tap(event.x, event.y)
        }
        return true
    }
}

class MapStandIn(context: Context, options: GoogleMapOptions) : LocalDelegate(), IGoogleMapDelegate {
    val view = MapSurface(context, this)
    private val handler = Handler(Looper.getMainLooper())
    private val density = context.resources.displayMetrics.density
    // The camera stays within the zoom levels, as a renderer keeps it (a map view's options may ask for zoom 0).
    var camera: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set(value) { field = CameraPosition(value.target, value.zoom.coerceIn(minZoomLevel, maxZoomLevel), value.tilt, value.bearing) }
    val markers = mutableListOf<MarkerStandIn>()
    val circles = mutableListOf<CircleStandIn>()
    val polygons = mutableListOf<PolygonStandIn>()
    private var padding = IntArray(4)
    private var nextId = 0
    private var cameraIdle: zzp? = null
    private var cameraMove: zzt? = null
    private var cameraMoveStarted: zzv? = null
    private var mapClick: zzan? = null
    private var markerClick: zzav? = null
    private var mapLoaded: zzap? = null
    private var buildings = true
    private var indoor = true
    private var traffic = false
    private var myLocation = false
    private var mapType = 1
    private var colorScheme = 0
    private val ui = UiSettingsStandIn()

    init {
        options.camera?.let { camera = it }
    }

    // The projection: Web Mercator, the world 256 dp wide at zoom 0, the camera's target at the padded view's centre.
    private fun worldSize() = 256.0 * density * 2.0.pow(camera.zoom.toDouble())
    private fun x(lng: Double) = (lng + 180) / 360
    private fun y(lat: Double) = sin(lat * PI / 180).let { 0.5 - ln((1 + it) / (1 - it)) / (4 * PI) }
    fun centre() = Point(padding[0] + (view.width - padding[0] - padding[2]) / 2, padding[1] + (view.height - padding[1] - padding[3]) / 2)

    /**
     * Bearing and tilt play no part here, in either direction of the projection. The real renderer
     * rotates and tilts the mapping with the camera.
     */
    fun toScreen(latLng: LatLng): Point {
        val centre = centre()
        return Point(Math.round(centre.x + (x(latLng.longitude) - x(camera.target.longitude)) * worldSize()).toInt(),
            Math.round(centre.y + (y(latLng.latitude) - y(camera.target.latitude)) * worldSize()).toInt())
    }

    fun fromScreen(px: Double, py: Double): LatLng {
        val centre = centre()
        val wx = x(camera.target.longitude) + (px - centre.x) / worldSize()
        val wy = y(camera.target.latitude) + (py - centre.y) / worldSize()
        return LatLng(atan(sinh(PI * (1 - 2 * wy))) * 180 / PI, wx * 360 - 180)
    }

    fun zoomed(zoom: Float) = CameraPosition(camera.target, zoom, camera.tilt, camera.bearing)

    /** The camera that shows [bounds] whole in a [width] x [height] view less [pad] on each side. */
    fun fit(bounds: LatLngBounds, width: Int, height: Int, pad: Int): CameraPosition {
        val west = x(bounds.southwest.longitude)
        val east = x(bounds.northeast.longitude)
        val north = y(bounds.northeast.latitude)
        val south = y(bounds.southwest.latitude)
        val scale = min(max(width - 2 * pad, 1) / max(east - west, 1e-9), max(height - 2 * pad, 1) / max(south - north, 1e-9))
        val zoom = (ln(scale / (256.0 * density)) / ln(2.0)).toFloat()
        val wy = (north + south) / 2
        val target = LatLng(atan(sinh(PI * (1 - 2 * wy))) * 180 / PI, (west + east) / 2 * 360 - 180)
        return CameraPosition(target, zoom, 0f, 0f)
    }

    /** Moves the camera at once; the listeners hear of it as the map's next frames would tell them. */
    private fun move(update: IObjectWrapper, callback: zzd?) {
        camera = ObjectWrapper.unwrap<CameraMove>(update).from(this)
        handler.post {
            cameraMoveStarted?.zzb(3) // REASON_DEVELOPER_ANIMATION
            cameraMove?.zzb()
            callback?.zzc()
            cameraIdle?.zzb()
        }
    }

    /** Moves the camera so that the point under the finger follows it by ([dx], [dy]) px; false with scrolling off. */
    fun drag(dx: Int, dy: Int, first: Boolean): Boolean {
        if (!ui.isScrollGesturesEnabled) return false
        val centre = centre()
        camera = CameraPosition(fromScreen((centre.x - dx).toDouble(), (centre.y - dy).toDouble()), camera.zoom, camera.tilt, camera.bearing)
        if (first) cameraMoveStarted?.zzb(1) // REASON_GESTURE
        cameraMove?.zzb()
        return true
    }

    fun dragEnded() {
        cameraIdle?.zzb()
    }

    fun tap(px: Float, py: Float) {
        // Only markers are hit-tested, so circles and polygons never get clicks, and their click
        // listeners are dropped below. The real map calls those listeners for clickable shapes.
        val hit = markers.filter { it.visible && it.hit(px, py) }.maxByOrNull { it.zIndex }
        if (hit != null) {
            // With no listener, or one that returns false, the camera centres on the marker. The
            // real map also opens the marker's info window, which is never shown here.
            if (markerClick?.zzb(hit) != true) move(ObjectWrapper.wrap(CameraMove { CameraPosition(hit.position, camera.zoom, camera.tilt, camera.bearing) }), null)
        } else mapClick?.zzb(fromScreen(px.toDouble(), py.toDouble()))
    }

    private fun id(prefix: String) = prefix + nextId++

    override fun getMaxZoomLevel(): Float = 21f
    override fun getMinZoomLevel(): Float = 2f
    override fun getMapColorScheme(): Int = colorScheme
    override fun getMapType(): Int = mapType
    /**
     * This always gives a new Location with no fix, whether or not the location layer is on. The
     * real map gives null when no location data is available.
     */
    override fun getMyLocation(): Location = Location("") // no location layer here
    override fun getProjection(): IProjectionDelegate = ProjectionStandIn(this)
    override fun getUiSettings(): IUiSettingsDelegate = ui
    override fun getCameraPosition(): CameraPosition = camera
    override fun animateCamera(p0: IObjectWrapper) = move(p0, null)
    override fun clear() {
        markers.clear(); circles.clear(); polygons.clear()
    }
    override fun moveCamera(p0: IObjectWrapper) = move(p0, null)
    override fun onCreate(p0: Bundle) {}
    override fun onDestroy() {}
    override fun onEnterAmbient(p0: Bundle) {}
    override fun onExitAmbient() {}
    override fun onLowMemory() {}
    override fun onPause() {}
    override fun onResume() {}
    override fun onSaveInstanceState(p0: Bundle) {}
    override fun onStart() {}
    override fun onStop() {}
    override fun resetMinMaxZoomPreference() {}
    override fun setBuildingsEnabled(p0: Boolean) { buildings = p0 }
    override fun setContentDescription(p0: String?) { view.contentDescription = p0 }
    /**
     * Target bounds and the min and max zoom preferences are ignored here, so only the 2 to 21
     * clamp on the camera bounds it. The real map keeps the camera within them.
     */
    override fun setLatLngBoundsForCameraTarget(p0: LatLngBounds?) {}
    override fun setLocationSource(p0: ILocationSourceDelegate?) {}
    override fun setMapColorScheme(p0: Int) { colorScheme = p0 }
    override fun setMapType(p0: Int) { mapType = p0 }
    override fun setMaxZoomPreference(p0: Float) {}
    override fun setMinZoomPreference(p0: Float) {}
    override fun setMyLocationEnabled(p0: Boolean) { myLocation = p0 }
    override fun setPadding(p0: Int, p1: Int, p2: Int, p3: Int) { padding = intArrayOf(p0, p1, p2, p3) }
    override fun setTrafficEnabled(p0: Boolean) { traffic = p0 }
    override fun setWatermarkEnabled(p0: Boolean) {}
    override fun stopAnimation() {}
    override fun isBuildingsEnabled(): Boolean = buildings
    override fun isIndoorEnabled(): Boolean = indoor
    override fun isMyLocationEnabled(): Boolean = myLocation
    override fun isTrafficEnabled(): Boolean = traffic
    override fun setIndoorEnabled(p0: Boolean): Boolean = true.also { indoor = p0 }
    /**
     * This returns true without parsing the style. The real map returns false when it finds
     * problems in the style.
     */
    override fun setMapStyle(p0: MapStyleOptions?): Boolean = true
    override fun useViewLifecycleWhenInFragment(): Boolean = false
    override fun addCircle(p0: CircleOptions): CircleDelegate = CircleStandIn(id("ci"), p0, circles).also { circles += it }
    override fun getFeatureLayer(p0: FeatureLayerOptions?): zzs? = null
    override fun addGroundOverlay(p0: GroundOverlayOptions?): GroundOverlayDelegate? = null
    override fun getFocusedBuilding(): zzy? = null
    override fun getMapCapabilities(): zzae? = null
    override fun addMarker(p0: MarkerOptions): MarkerDelegate = MarkerStandIn(id("m"), p0, this).also { markers += it }
    override fun addPolygon(p0: PolygonOptions): PolygonDelegate = PolygonStandIn(id("pg"), p0, polygons).also { polygons += it }
    /**
     * No polyline, ground overlay or tile overlay is kept, and these calls give null. The real map
     * returns a live object for each.
     */
    override fun addPolyline(p0: PolylineOptions?): PolylineDelegate? = null
    override fun addTileOverlay(p0: TileOverlayOptions?): zzau? = null
    override fun addOnMapCapabilitiesChangedListener(p0: zzal?) {}
    override fun animateCameraWithCallback(p0: IObjectWrapper, p1: zzd?) = move(p0, p1)
    /**
     * The duration is ignored. The camera jumps at once, and the callback's finish is posted along
     * with the other listeners. The real map animates over the given milliseconds.
     */
    override fun animateCameraWithDurationAndCallback(p0: IObjectWrapper, p1: Int, p2: zzd?) = move(p0, p2)
    override fun getMapAsync(p0: zzat) {
        handler.post { p0.zzb(this) }
    }
    override fun removeOnMapCapabilitiesChangedListener(p0: zzal?) {}
    override fun setInfoWindowAdapter(p0: zzi?) {}
    override fun setOnCameraChangeListener(p0: zzn?) {}
    override fun setOnCameraIdleListener(p0: zzp?) { cameraIdle = p0 }
    override fun setOnCameraMoveCanceledListener(p0: zzr?) {}
    override fun setOnCameraMoveListener(p0: zzt?) { cameraMove = p0 }
    override fun setOnCameraMoveStartedListener(p0: zzv?) { cameraMoveStarted = p0 }
    override fun setOnCircleClickListener(p0: zzx?) {}
    override fun setOnGroundOverlayClickListener(p0: zzz?) {}
    override fun setOnIndoorStateChangeListener(p0: zzab?) {}
    override fun setOnInfoWindowClickListener(p0: zzad?) {}
    override fun setOnInfoWindowCloseListener(p0: zzaf?) {}
    override fun setOnInfoWindowLongClickListener(p0: zzah?) {}
    override fun setOnMapClickListener(p0: zzan?) { mapClick = p0 }
    override fun setOnMapLoadedCallback(p0: zzap?) {
        mapLoaded = p0
        // The loaded callback is posted at once, since nothing renders. The real map calls it once
        // rendering has finished.
        handler.post { mapLoaded?.zzb() }
    }
    override fun setOnMapLongClickListener(p0: zzar?) {}
    override fun setOnMarkerClickListener(p0: zzav?) { markerClick = p0 }
    override fun setOnMarkerDragListener(p0: zzax?) {}
    override fun setOnMyLocationButtonClickListener(p0: zzaz?) {}
    override fun setOnMyLocationChangeListener(p0: zzbb?) {}
    override fun setOnMyLocationClickListener(p0: zzbd?) {}
    override fun setOnPoiClickListener(p0: zzbf?) {}
    override fun setOnPolygonClickListener(p0: zzbh?) {}
    override fun setOnPolylineClickListener(p0: zzbj?) {}
    /**
     * The snapshot callback is never called here. The real map hands it a bitmap of the map.
     */
    override fun snapshot(p0: zzbw?, p1: IObjectWrapper?) {}
    override fun snapshotForTest(p0: zzbw?) {}
}

class ProjectionStandIn(private val map: MapStandIn) : LocalDelegate(), IProjectionDelegate {
    override fun toScreenLocation(p0: LatLng): IObjectWrapper = ObjectWrapper.wrap(map.toScreen(p0))
    override fun toScreenLocationWithAltitude(p0: LatLng, p1: Float): IObjectWrapper = toScreenLocation(p0)
    override fun fromScreenLocation(p0: IObjectWrapper): LatLng =
        ObjectWrapper.unwrap<Point>(p0).let { map.fromScreen(it.x.toDouble(), it.y.toDouble()) }
    override fun getVisibleRegion(): VisibleRegion {
        val w = map.view.width.toDouble()
        val h = map.view.height.toDouble()
        val nearLeft = map.fromScreen(0.0, h)
        val farRight = map.fromScreen(w, 0.0)
        return VisibleRegion(nearLeft, map.fromScreen(w, h), map.fromScreen(0.0, 0.0), farRight, LatLngBounds(nearLeft, farRight))
    }
}

class MarkerStandIn(private val id: String, options: MarkerOptions, private val map: MapStandIn) : LocalDelegate(), MarkerDelegate {
    var position: LatLng = options.position
    var icon: Any? = options.icon?.zza()?.let { ObjectWrapper.unwrap<Any>(it) } ?: "default marker"
    var visible = options.isVisible
    var zIndex = options.zIndex
    var tag: Any? = null
    private var alpha = options.alpha
    private var rotation = options.rotation
    private var anchor = floatArrayOf(options.anchorU, options.anchorV)
    private var title: String? = options.title
    private var snippet: String? = options.snippet
    private var draggable = options.isDraggable
    private var flat = options.isFlat

    /** Whether the screen point falls on the icon (a bitmap's size, else a default pin's 27 x 43 dp). */
    fun hit(px: Float, py: Float): Boolean {
        val density = map.view.resources.displayMetrics.density
        val (w, h) = (icon as? Bitmap)?.let { it.width.toFloat() to it.height.toFloat() } ?: (27 * density to 43 * density)
        val at = map.toScreen(position)
        val left = at.x - anchor[0] * w
        val top = at.y - anchor[1] * h
        return px >= left && px <= left + w && py >= top && py <= top + h
    }

    override fun zzd(): Float = alpha
    override fun zze(): Float = rotation
    override fun zzf(): Float = zIndex
    override fun zzg(): Int = id.hashCode()
    override fun zzh(): IObjectWrapper? = null
    override fun zzi(): IObjectWrapper = wrapped(tag)
    override fun zzj(): LatLng = position
    override fun zzk(): String = id
    override fun zzl(): String? = snippet
    override fun zzm(): String? = title
    override fun zzn() {}
    override fun zzo() { map.markers.remove(this) }
    override fun zzp(p0: Float) { alpha = p0 }
    override fun zzq(p0: Float, p1: Float) { anchor = floatArrayOf(p0, p1) }
    override fun zzr(p0: Boolean) { draggable = p0 }
    override fun zzs(p0: Boolean) { flat = p0 }
    override fun zzt(p0: IObjectWrapper?) { icon = p0?.let { ObjectWrapper.unwrap<Any>(it) } }
    override fun zzu(p0: IObjectWrapper) {}
    override fun zzv(p0: Float, p1: Float) {}
    override fun zzw(p0: LatLng) { position = p0 }
    override fun zzx(p0: Float) { rotation = p0 }
    override fun zzy(p0: String?) { snippet = p0 }
    override fun zzz(p0: IObjectWrapper) { tag = ObjectWrapper.unwrap(p0) }
    override fun zzA(p0: String?) { title = p0 }
    override fun zzB(p0: Boolean) { visible = p0 }
    override fun zzC(p0: Float) { zIndex = p0 }
    override fun zzD() {}
    override fun zzE(p0: MarkerDelegate?): Boolean = p0 === this
    override fun zzF(): Boolean = draggable
    override fun zzG(): Boolean = flat
    override fun zzH(): Boolean = false
    override fun zzI(): Boolean = visible
}

class CircleStandIn(private val id: String, options: CircleOptions, private val owner: MutableList<CircleStandIn>) : LocalDelegate(), CircleDelegate {
    var center: LatLng = options.center!!
    var radius = options.radius
    var visible = options.isVisible
    private var strokeWidth = options.strokeWidth
    private var zIndex = options.zIndex
    private var fillColor = options.fillColor
    private var strokeColor = options.strokeColor
    private var tag: Any? = null
    private var pattern: MutableList<Any?>? = options.strokePattern?.let { ArrayList<Any?>(it) }
    private var clickable = options.isClickable

    override fun zzd(): Double = radius
    override fun zze(): Float = strokeWidth
    override fun zzf(): Float = zIndex
    override fun zzg(): Int = fillColor
    override fun zzh(): Int = strokeColor
    override fun zzi(): Int = id.hashCode()
    override fun zzj(): IObjectWrapper = wrapped(tag)
    override fun zzk(): LatLng = center
    override fun zzl(): String = id
    override fun zzm(): MutableList<Any?>? = pattern
    override fun zzn() { owner.remove(this) }
    override fun zzo(p0: LatLng) { center = p0 }
    override fun zzp(p0: Boolean) { clickable = p0 }
    override fun zzq(p0: Int) { fillColor = p0 }
    override fun zzr(p0: Double) { radius = p0 }
    override fun zzs(p0: Int) { strokeColor = p0 }
    override fun zzt(p0: MutableList<Any?>?) { pattern = p0 }
    override fun zzu(p0: Float) { strokeWidth = p0 }
    override fun zzv(p0: IObjectWrapper) { tag = ObjectWrapper.unwrap(p0) }
    override fun zzw(p0: Boolean) { visible = p0 }
    override fun zzx(p0: Float) { zIndex = p0 }
    override fun zzy(p0: CircleDelegate?): Boolean = p0 === this
    override fun zzz(): Boolean = clickable
    override fun zzA(): Boolean = visible
}

class PolygonStandIn(private val id: String, options: PolygonOptions, private val owner: MutableList<PolygonStandIn>) : LocalDelegate(), PolygonDelegate {
    var points: MutableList<Any?> = ArrayList<Any?>(options.points)
    var holes: MutableList<Any?> = ArrayList<Any?>(options.holes)
    var visible = options.isVisible
    private var strokeWidth = options.strokeWidth
    private var zIndex = options.zIndex
    private var fillColor = options.fillColor
    private var strokeColor = options.strokeColor
    private var jointType = options.strokeJointType
    private var tag: Any? = null
    private var pattern: MutableList<Any?>? = options.strokePattern?.let { ArrayList<Any?>(it) }
    private var clickable = options.isClickable
    private var geodesic = options.isGeodesic

    override fun zzd(): Float = strokeWidth
    override fun zze(): Float = zIndex
    override fun zzf(): Int = fillColor
    override fun zzg(): Int = strokeColor
    override fun zzh(): Int = jointType
    override fun zzi(): Int = id.hashCode()
    override fun zzj(): IObjectWrapper = wrapped(tag)
    override fun zzk(): String = id
    override fun zzl(): MutableList<Any?> = holes
    override fun zzm(): MutableList<Any?> = points
    override fun zzn(): MutableList<Any?>? = pattern
    override fun zzo() { owner.remove(this) }
    override fun zzp(p0: Boolean) { clickable = p0 }
    override fun zzq(p0: Int) { fillColor = p0 }
    override fun zzr(p0: Boolean) { geodesic = p0 }
    override fun zzs(p0: MutableList<Any?>) { holes = p0 }
    override fun zzt(p0: MutableList<Any?>) { points = p0 }
    override fun zzu(p0: Int) { strokeColor = p0 }
    override fun zzv(p0: Int) { jointType = p0 }
    override fun zzw(p0: MutableList<Any?>?) { pattern = p0 }
    override fun zzx(p0: Float) { strokeWidth = p0 }
    override fun zzy(p0: IObjectWrapper) { tag = ObjectWrapper.unwrap(p0) }
    override fun zzz(p0: Boolean) { visible = p0 }
    override fun zzA(p0: Float) { zIndex = p0 }
    override fun zzB(p0: PolygonDelegate?): Boolean = p0 === this
    override fun zzC(): Boolean = clickable
    override fun zzD(): Boolean = geodesic
    override fun zzE(): Boolean = visible
}

/** The map's gesture and control settings, kept as set. */
class UiSettingsStandIn : LocalDelegate(), IUiSettingsDelegate {
    private val on = mutableMapOf<String, Boolean>()
    private fun get(name: String) = on[name] ?: true
    override fun setAllGesturesEnabled(p0: Boolean) = listOf("rotate", "scroll", "tilt", "zoom").forEach { on[it] = p0 }
    override fun setCompassEnabled(p0: Boolean) { on["compass"] = p0 }
    override fun setIndoorLevelPickerEnabled(p0: Boolean) { on["indoorLevelPicker"] = p0 }
    override fun setMapToolbarEnabled(p0: Boolean) { on["mapToolbar"] = p0 }
    override fun setMyLocationButtonEnabled(p0: Boolean) { on["myLocationButton"] = p0 }
    override fun setRotateGesturesEnabled(p0: Boolean) { on["rotate"] = p0 }
    override fun setScrollGesturesEnabled(p0: Boolean) { on["scroll"] = p0 }
    override fun setScrollGesturesEnabledDuringRotateOrZoom(p0: Boolean) { on["scrollDuring"] = p0 }
    override fun setTiltGesturesEnabled(p0: Boolean) { on["tilt"] = p0 }
    override fun setZoomControlsEnabled(p0: Boolean) { on["zoomControls"] = p0 }
    override fun setZoomGesturesEnabled(p0: Boolean) { on["zoom"] = p0 }
    override fun isCompassEnabled(): Boolean = get("compass")
    override fun isIndoorLevelPickerEnabled(): Boolean = get("indoorLevelPicker")
    override fun isMapToolbarEnabled(): Boolean = get("mapToolbar")
    override fun isMyLocationButtonEnabled(): Boolean = get("myLocationButton")
    override fun isRotateGesturesEnabled(): Boolean = get("rotate")
    override fun isScrollGesturesEnabled(): Boolean = get("scroll")
    override fun isScrollGesturesEnabledDuringRotateOrZoom(): Boolean = get("scrollDuring")
    override fun isTiltGesturesEnabled(): Boolean = get("tilt")
    override fun isZoomControlsEnabled(): Boolean = get("zoomControls")
    override fun isZoomGesturesEnabled(): Boolean = get("zoom")
}
