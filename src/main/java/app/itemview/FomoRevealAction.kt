/*
 * When the view model marks the item as ending soon, it reveals the fomo banner in two stages and
 * starts a countdown; otherwise it does nothing. The fomo layout first slides up by 26 dp over 300
 * ms. As that slide starts, a FomoCountdownTimer is built from the item's purchase end and
 * started. When the slide ends, the shadow appears and the content fades in while moving 26 dp
 * right over 500 ms.
 */
package app.itemview

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import app.databinding.ItemDetailBinding
import app.ui.util.dpToPx as dp
import app.ui.util.toCountdownMillis
import com.app.tgtg.activities.itemview.ItemViewActivity

class FomoRevealAction(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailBinding,
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        val viewModel = activity.viewModel
        if (viewModel.isEndingSoon) {
            with(binding.fomoContent) {
                // The content starts transparent and shifted 26 dp left, so the later fade-in with
                // translationXBy(26 dp) brings it back to zero offset.
                alpha = 0f
                translationX = -26.dp().toFloat()
            }
            with(binding) {
                fomoLayout.visibility = View.VISIBLE
                activity.binding.fomoLayout.animate()
                    .translationYBy(-26.dp().toFloat())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            with(activity.binding) {
                                bottomNavShadow.visibility = View.VISIBLE
                                fomoContent.animate()
                                    .alpha(1f)
                                    .translationXBy(26.dp().toFloat())
                                    .setInterpolator(DecelerateInterpolator())
                                    .setDuration(500)
                                    .start()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                            // Assumes the item is already loaded; a null item value throws here.
                            val item = activity.viewModel.item.value!!
                            FomoCountdownTimer(
                                item.purchaseEnd.toCountdownMillis(), activity
                            ).start()
                        }
                    })
                    .setDuration(300)
                    .start()
            }
        }
    }
}
