package app.location.picker

import android.graphics.Color
import app.map.MapAdapter
import app.map.geo.GeoPoint
import units.milesToKm

/**
 * The location picker's names for the map adapter's radius circle and camera calls.
 */
fun MapAdapter.removeOverlay(tag: String) = removeCircle(tag)

fun MapAdapter.getCenter(): GeoPoint = getCameraTarget()

/**
 * A transparent border draws the circle with no stroke; the overlay view draws the ring instead.
 */
fun MapAdapter.drawCircle(center: GeoPoint, radius: Double, borderColor: Int): String =
    addCircle(center, radius, if (Color.alpha(borderColor) == 0) 0 else 2)

/**
 * The zoom that fits the circle with this tag.
 */
fun MapAdapter.findOverlay(tag: String): Float = getZoomForCircle(tag)

fun MapAdapter.animateTo(center: GeoPoint, zoom: Float?, onFinish: () -> Unit, onCancel: () -> Unit) =
    animateCamera(center, zoom, onFinish, onCancel)

fun Float.milesToKilometers(): Double = toDouble().milesToKm()
