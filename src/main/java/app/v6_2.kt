/*
 * Builds an image-loader Size from a view's layout params, its measured size and, if the resolver
 * asks, its padding. Width and height each go through dimension, and if either fails the result is
 * null.
 */
package app

import android.view.ViewGroup
import app.imagesize.Size
import app.imagesize.ViewSizeResolver
import coil.size.Dimension

/** Works out a view's size for the image loader, or null while the view has none yet. */
object v6_2 {
    @JvmStatic
    fun i(resolver: ViewSizeResolver<*>): Size? {
        val view = resolver.view
        val params = view.layoutParams
        val width = dimension(params?.width ?: -1, view.width,
            if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0) ?: return null
        val height = dimension(params?.height ?: -1, view.height,
            if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0) ?: return null
        return Size(width, height)
    }

    private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        // The layout param wins when it is positive after padding, so 200 px less 16 px padding
        // gives Pixels(184). A zero or negative param, such as MATCH_PARENT or missing params
        // (-1), falls through to the measured size.
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) return Dimension.Pixels(insetParamSize)
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) return Dimension.Pixels(insetViewSize)
        return null
    }
}
