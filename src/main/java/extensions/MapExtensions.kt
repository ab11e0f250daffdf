package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

/**
 * The app's coordinates as the Maps SDK's, and back.
 */
fun LatLngInfo.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toLatLngInfo(): LatLngInfo = LatLngInfo(latitude, longitude)

/**
 * The drawable drawn at its own size into a bitmap, for a marker icon.
 */
fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
    val width = intrinsicWidth.coerceAtLeast(1)
    val height = intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
