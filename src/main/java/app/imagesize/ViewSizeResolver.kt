package app.imagesize

import android.view.View

/** A [SizeResolver] with an android [View]. */
interface ViewSizeResolver<T : View> : SizeResolver {
    /** The [View] to resolve the size for. */
    val view: T

    /**
     * If true, the view's padding is subtracted from the view's size.
     */
    val subtractPadding: Boolean
}
