/*
 * Runs when a slide ends: it hides the outgoing view and moves it by the given offset at once.
 */
package app.rating

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.util.ActionConsumer

class SlideOutListener(
    private val oldView: View,
    private val translationX: Float
) : ActionConsumer<Animator?> {

    override fun accept(animator: Animator?) {
        // Stops any running animation before the view is hidden.
        oldView.clearAnimation()
        oldView.visibility = View.GONE

        // A duration of zero applies the offset at once, so the interpolator has no visible
        // effect.
        oldView.animate()
            .translationXBy(translationX)
            .setDuration(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

}
