/*
 * One animator update listener whose kind decides how each frame's animated value is applied to
 * target. Kinds 0 to 3 expect an Int and set, in turn, a text height, a details-layout height with
 * a relayout, a bottom-sheet peek height and a progress bar. Kind 4 expects a Float that scales
 * both axes, and any other kind a Float alpha. The animator must produce the matching number type,
 * or the cast fails.
 */
package app.itemview.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.discover.AlmostSoldOutRowView
import android.view.View as BucketCarousel
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.orderview.OrderActivity

class ProgressAnimatorListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> (target as TextView).height = animation.animatedValue as Int
            1 -> {
                val view = target as SoldOutStateModuleView
                // Changing layoutParams alone does not re-measure the view; requestLayout applies
                // the new height.
                view.binding.detailsLayout.layoutParams.height = animation.animatedValue as Int
                view.binding.detailsLayout.requestLayout()
            }
            2 ->
                (target as OrderActivity).bottomsheetBehavior
                    .setPeekHeight(animation.animatedValue as Int)
            3 -> {
                val binding = (target as AlmostSoldOutRowView).binding
                binding.progressBar.progress = animation.animatedValue as Int
            }
            4 -> {
                val image = target as View
                image.scaleX = animation.animatedValue as Float
                image.scaleY = animation.animatedValue as Float
            }
            else -> {
                // BucketCarousel is an alias of View, so any view can be faded here.
                val carousel = target as BucketCarousel
                val progress = animation.animatedValue as Float
                carousel.alpha = progress
            }
        }
    }
}
