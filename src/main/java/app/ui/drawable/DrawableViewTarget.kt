package app.ui.drawable

import android.view.View

/**
 * A [DrawableTarget] backed by a [View].
 */

interface DrawableViewTarget<T : View> : DrawableTarget {
    /**
     * Exposes the backing view so callers can reach the View directly.
     */
    val view: T
}
