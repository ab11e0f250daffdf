package app.postpurchase

import android.animation.Animator
import android.view.View
import app.util.ActionConsumer

/**
 * Animation end action: modes 0 and 1 hide [view], any other mode shows it.
 */
class ViewVisibilityListener(private val view: View, private val visibilityMode: Int) : ActionConsumer<Animator> {
    /**
     * Only visibilityMode decides the result; the animation itself is ignored.
     */
    override fun accept(animation: Animator) {
        when (visibilityMode) {
            // Both 0 and 1 hide the view; every other value shows it.
            0, 1 -> {
                view.visibility = View.GONE
            }
            else -> {
                view.visibility = View.VISIBLE
            }
        }
    }
}
