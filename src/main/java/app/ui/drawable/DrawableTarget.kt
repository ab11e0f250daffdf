package app.ui.drawable

import android.graphics.drawable.Drawable

/**
 * A target that receives the [Drawable]s of a load's lifecycle.
 */
interface DrawableTarget {
    /**
     * Placeholder may be null; implementations must accept that.
     */
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared(placeholder: Drawable?)
}
