/*
 * Animates the details layout's height by 62 dp from its current measured height, shrinking it
 * when show is true and growing it otherwise. Each frame is applied through
 * ProgressAnimatorListener kind 1, and visibility is handled by SoldOutAnimatorListener.
 */
package app.itemview.ui

import android.animation.ValueAnimator
import app.ui.util.ViewUtils
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView

class SoldOutHeightAnimator(
    private val view: SoldOutStateModuleView,
    private val show: Boolean,
) : Runnable {
    override fun run() {
        view.binding.clSoldOutFavView.requestLayout()
        val animator =
            ValueAnimator.ofInt(
                view.binding.detailsLayout.height,
                if (show) {
                    view.binding.detailsLayout.height - ViewUtils.dpToPx(
                        62,
                    )
                } else {
                    view.binding.detailsLayout.height + ViewUtils.dpToPx(62)
                },
            )
        animator.addUpdateListener(ProgressAnimatorListener(1, view))
        animator.addListener(SoldOutAnimatorListener(view, show))
        // Shrinking waits 250 ms and growing waits 100 ms; both then run for 250 ms.
        animator.startDelay = (if (show) 250 else 100).toLong()
        animator.duration = 250
        animator.start()
    }
}
