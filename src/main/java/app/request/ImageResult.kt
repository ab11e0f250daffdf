package app.request

import android.graphics.drawable.Drawable

/** The result of an image request. */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
