/*
 * Pairs a width and a height Dimension; ORIGINAL leaves both Undefined.
 */
package app.imagesize

import coil.size.Dimension

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
