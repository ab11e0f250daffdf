/*
 * Maps progress t to 1 − e^(−t/0.15)·cos(19t), which starts at 0, overshoots and oscillates, and
 * settles near 1 by t = 1.
 */
package app.ui.util

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.pow

public class DampedCosineInterpolator : Interpolator {
    override fun getInterpolation(interpolation: Float): Float {
        val f = interpolation.toDouble()
        return ((-1.0 * Math.E.pow(-f / 0.15) * cos(19.0 * f) + 1.0)).toFloat()
    }
}
