package com.app.tgtg.activities.main.fragments.browse.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Location
import android.util.AttributeSet
import android.view.View
import com.app.tgtg.R
import app.ui.util.PriceFormatter
import app.map.MapAdapter
import units.ViewExtensions
import app.ui.util.ViewUtils
import androidx.core.content.ContextCompat
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Draws a dashed circle centred on the view when the map is zoomed out past the maximum search
 * radius; radius is kept in km, or miles when imperial units are used.
 */
class BrowseMapOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

  private val circlePaint: Paint
  private val bitmapPaint = Paint()
  private val isImperial = PriceFormatter.usesImperialUnits()

  private var map: MapAdapter? = null
  var visible = false
  private var radius = 10000.0
  private var circlePixelRadius = 0.0
  private var overlayBitmap: Bitmap? = null
  private var overlayCanvas: Canvas? = null

  init {
    circlePaint =
      Paint().apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(ViewUtils.dpToPx(8).toFloat(), ViewUtils.dpToPx(8).toFloat()), 0f)
        color = ContextCompat.getColor(context, R.color.primary_30)
        strokeWidth = ViewUtils.dpToPx(3).toFloat()
      }
  }

  private val maxDistance: Double
    get() = 1000 * if (PriceFormatter.usesImperialUnits()) ViewExtensions.convertDistance(20.0) else 30.0

  private val minDistance: Double
    get() = 1000 * if (PriceFormatter.usesImperialUnits()) ViewExtensions.convertDistance(1.0) else 1.0

  fun setMap(map: MapAdapter) {
    this.map = map
  }

  fun updateRadiusFromMap() {
    // Without an attached map there is no projection, so the stored radius is left unchanged.
    val adapter = map ?: return
    adapter.refreshProjection()

    // Calculate radius (get the distance of the middle point to one with a small y offset)
    val middlePoint = map?.fromScreenLocation(Point(width / 2, height / 2))
    // The two points are 10 px apart vertically, so their ground distance divided by 10 gives
    // metres per pixel.
    val offsetPoint = map?.fromScreenLocation(Point(width / 2, height / 2 + 10))

    val middleMeters =
      Location("Middle point").apply {
        latitude = middlePoint!!.latitude
        longitude = middlePoint.longitude
      }

    val offsetMeters =
      Location("Offset point").apply {
        latitude = offsetPoint!!.latitude
        longitude = offsetPoint.longitude
      }

    // radius of half the diagonal of the view (circle in a non-circular shape)
    val radiusInPixels = sqrt((width / 2).toDouble().pow(2.0).toFloat() + (height / 2).toDouble().pow(2.0).toFloat()).toInt()
    // Calculate meters per pixel and multiply by the view's half-diagonal to get the radius in meters
    val metersInPixel = middleMeters.distanceTo(offsetMeters) / 10
    // Example: a 1080x1920 view gives a half-diagonal of about 1101 px; at 20 m per pixel that is
    // about 22 km.
    val radiusInMeters = (radiusInPixels * metersInPixel).toDouble()

    when {
      // Only this branch sets circlePixelRadius and makes the view visible, so the circle always
      // marks the maximum distance, not the current zoom.
      radiusInMeters > maxDistance -> {
        // Show radius if we are zoomed out max
        circlePixelRadius = maxDistance / metersInPixel
        // Divides by 1609 for miles or 1000 for kilometres, so radius holds the display unit
        // rather than metres.
        radius = maxDistance / (if (isImperial) 1609 else 1000)
        visibility = VISIBLE

        invalidate()
      }
      // Visibility is left as it was here, so a circle already showing stays until the else branch
      // hides it.
      radiusInMeters < minDistance -> {
        // Use the minimum radius if we are zoomed in very far.
        radius = minDistance / (if (isImperial) 1609 else 1000)
      }
      else -> {
        radius = radiusInMeters / (if (isImperial) 1609 else 1000)
        visibility = INVISIBLE
      }
    }
  }

  override fun dispatchDraw(canvas: Canvas) {
    super.dispatchDraw(canvas)
    // Drops the bitmap while hidden so a later draw recreates it at the current view size.
    if (!visible) {
      overlayBitmap = null
      return
    }

    if (overlayBitmap == null) {
      overlayBitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
      overlayCanvas = Canvas(overlayBitmap!!)
    }

    // The reused bitmap must be cleared first, otherwise earlier circles would remain under the
    // new one.
    overlayCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    overlayCanvas?.drawCircle(
      width.toFloat() / 2,
      height.toFloat() / 2,
      circlePixelRadius.toFloat(),
      circlePaint
    )
    canvas.drawBitmap(overlayBitmap!!, 0.0f, 0.0f, bitmapPaint)
  }

  /**
   * In imperial mode the stored radius is passed through convertDistance when read and converted
   * back when set.
   */
  fun getCurrentRadius(): Double = if (isImperial) ViewExtensions.convertDistance(radius) else radius
  fun setRadius(radius: Double) {
    this.radius = if (isImperial) radius / ViewExtensions.convertDistance(1.0) else radius
  }
}
