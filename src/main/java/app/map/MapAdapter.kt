package app.map

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import app.map.geo.GeoPoint
import app.geo.CameraUpdateRequest
import app.geo.MapBounds
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * The app's view of a map: camera, circles, polygons, markers, gestures and style. GoogleMapWrapper
 * is the one implementation, over the Maps SDK's map.
 */
interface MapAdapter {
    fun configureMapToolbar()
    fun getCameraLocation(): Location
    fun animateCamera(latLng: GeoPoint, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit)
    fun configureCompass()
    fun getVisibleBounds(): MapBounds
    fun configureBuildings()
    fun configureRotateGestures()
    fun addCircle(center: GeoPoint, radius: Double, strokeWidth: Int): String
    fun getBoundsForSize(x: Int, y: Int): MapBounds
    fun configureZoomGestures()
    fun currentZoom(): Float
    fun configureTraffic()
    fun setOnCameraMoveListener(callback: () -> Unit)
    fun addMarker(info: LatLngInfo, drawable: Drawable)
    fun configureZoomControls()
    fun setMyLocationEnabled(enabled: Boolean)
    fun applyCameraUpdate(update: CameraUpdateRequest, zoom: Float, padding: Int)
    fun drawPolygon(point: GeoPoint, color: Int, points: ArrayList<GeoPoint>, holePoints: ArrayList<GeoPoint>)
    fun applyMapStyle(context: Context)
    fun moveCameraToBounds(bounds: MapBounds, width: Int?, height: Int?)
    fun setRefreshListener(action: () -> Unit)
    fun setOnCameraIdleListener(callback: () -> Unit)
    fun removeCircle(circleId: String)
    fun getCameraTarget(): GeoPoint
    fun configureIndoor()
    fun configureIndoorLevelPicker()
    fun clear()
    fun configureTiltGestures()
    fun getZoomForCircle(circleId: String): Float
    fun configureMyLocationButton()
    fun getSavedBounds(): MapBounds

    /**
     * The map position under a point of the map view, from the projection last taken.
     */
    fun fromScreenLocation(point: Point): GeoPoint

    /**
     * Takes the map's projection again, after the camera moved.
     */
    fun refreshProjection()

    /** Makes the map ready for its screen: the app's map style. */
    fun attachContext(context: Context) = applyMapStyle(context)

    /** Takes the projection again, after the map has moved or been set up. */
    fun refresh() = refreshProjection()
}
