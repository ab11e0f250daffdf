/*
 * Listener for the sold-out height animation that acts only at the start. When the sold-out
 * favorite block is being revealed (show is false), it is made visible before the height grows.
 * The other callbacks do nothing.
 */
package app.itemview.ui

import android.animation.Animator
import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutAnimatorListener(
    private val view: SoldOutStateModuleView,
    private val show: Boolean,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        if (!show) {
            view.binding.clSoldOutFavView.visibility = View.VISIBLE
        }
    }
}
