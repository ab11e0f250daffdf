/*
 * Steps an animation scale by 0.05 to produce marker frame sizes.
 */
package app.map.marker

object ScaleIncrement: (Float) -> Float {
    override fun invoke(scale: Float) = scale + 0.05f
}
