/*
 * Keeps frame scales up to and including 1.5, which ends the frame sequence.
 */
package app.map.marker

object ScaleLimitPredicate: (Float) -> Boolean {
    override fun invoke(scale: Float) = scale <= 1.5f
}
