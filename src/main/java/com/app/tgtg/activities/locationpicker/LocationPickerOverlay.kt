package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.location.Location
import android.util.AttributeSet
import android.view.View
import app.map.MapAdapter

/**
 * Shade over the picker's map with a clear circle in the middle the size of the chosen search
 * radius. The circle's size in pixels comes from the map's projection; while the radius changes
 * it grows or shrinks with animationValue (0 to 1) and progress.
 */
class LocationPickerOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(96, 0, 0, 0)
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val path = Path()
    private var map: MapAdapter? = null
    private var distanceMeters = 0.0
    private var changingDistance = false
    private var offset = 0
    private var hidden = false

    var progress = 1f
    var animationValue = 1f
    var isAnimating = false

    fun setMap(map: MapAdapter) {
        this.map = map
        invalidate()
    }

    /**
     * The radius to show, in metres; ends a change started with setChangingDistance.
     */
    fun setDistance(distance: Double) {
        distanceMeters = distance
        changingDistance = false
        isAnimating = false
        hidden = false
        invalidate()
    }

    fun setChangingDistance(changing: Boolean) {
        changingDistance = changing
        invalidate()
    }

    /**
     * Height taken from the bottom of the view by the picker's sheet; the circle centres on what
     * is left.
     */
    fun setOffset(offset: Int) {
        this.offset = offset
        invalidate()
    }

    fun hide() {
        hidden = true
        invalidate()
    }

    fun refresh() {
        hidden = false
        map?.refreshProjection()
        invalidate()
    }

    private fun radiusInPixels(): Float {
        val adapter = map ?: return 0f
        val centerX = width / 2
        val centerY = (height - offset) / 2
        val middle = adapter.fromScreenLocation(Point(centerX, centerY))
        val shifted = adapter.fromScreenLocation(Point(centerX, centerY + 10))
        val metersPerPixel = Location("middle").apply {
            latitude = middle.latitude
            longitude = middle.longitude
        }.distanceTo(Location("offset").apply {
            latitude = shifted.latitude
            longitude = shifted.longitude
        }) / 10
        if (metersPerPixel <= 0f) return 0f
        return (distanceMeters / metersPerPixel).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hidden || changingDistance || distanceMeters <= 0.0) return
        var radius = radiusInPixels()
        if (isAnimating) {
            radius *= animationValue * progress
        }
        val centerX = width / 2f
        val centerY = (height - offset) / 2f
        path.reset()
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.drawPath(path, shadePaint)
        canvas.drawCircle(centerX, centerY, radius, borderPaint)
    }
}
