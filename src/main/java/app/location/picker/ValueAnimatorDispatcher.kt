/*
 * One update listener class shared by four unrelated animations. Mode picks the branch and sets
 * how owner and payload are cast, so a mismatched pair throws ClassCastException on the first
 * frame. Mode 0 reads its value from the payload animator, while the other modes use the
 * callback's animation.
 */
package app.location.picker

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.LinearLayout
import app.orderview.ui.OrderStatusView
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.braze.ui.inappmessage.listeners.SwipeDismissTouchListener
import com.google.android.material.appbar.AppBarLayout
import nh.h_2

/**
 * Shared ValueAnimator update listener; [mode] selects the target.
 * Mode 0: LocationPickerOverlay animation value.
 * Mode 1: OrderStatusView height animation.
 * Mode 2: SwipeDismissTouchListener dismiss animation.
 * Otherwise: AppBarLayout background and status bar foreground.
 */
class ValueAnimatorDispatcher(
    val owner: Any,
    val mode: Int,
    val payload: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val overlay = owner as LocationPickerOverlay
                val overlayAnimator = payload as ValueAnimator
                // Both fields are set before invalidate, so they are already in place when the
                // redraw is requested.
                overlay.animationValue = overlayAnimator.animatedValue as Float
                overlay.isAnimating = true
                overlay.invalidate()
            }
            1 -> {
                val layoutParams = owner as LinearLayout.LayoutParams
                val statusView = payload as OrderStatusView
                // Height follows the Int animation value and width is forced to MATCH_PARENT;
                // assigning the params back to contentContainer applies them.
                layoutParams.height = animation.animatedValue as Int
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                statusView.binding.contentContainer.layoutParams = layoutParams
            }
            2 -> {
                SwipeDismissTouchListener.a(
                    owner as SwipeDismissTouchListener,
                    payload as ViewGroup.LayoutParams,
                    animation
                )
            }
            else -> {
                val appBarLayout = owner as AppBarLayout
                val background = payload as h_2
                // The same Float fraction goes to the payload h_2 and also to the app bar's w, but
                // only when w is an h_2 too. Then a() is called on each entry in s_2. Example: at
                // fraction 0.5, both j calls receive 0.5.
                val fraction = animation.animatedValue as Float
                background.j(fraction)
                val foreground = appBarLayout.w
                if (foreground is h_2) foreground.j(fraction)
                appBarLayout.s_2.forEach { it.a() }
            }
        }
    }
}
