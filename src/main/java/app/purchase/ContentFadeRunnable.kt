/*
 * Runs one of two post-purchase steps, chosen by mode. Mode 0 animates the success panel: the icon
 * fades in and scales, ImageScaleAnimationFunction then settles it, and the text and buttons fade
 * in one after another. Any other mode enables sharing, requests dismissal, starts an Instagram
 * feed share on the IO dispatcher and tracks that sharing began.
 */
package app.purchase

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.viewModelScope
import app.databinding.PanelBinding
import app.ui.util.AnimationCallbacks
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentFadeRunnable(
    private val fragment: PurchaseSuccessFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        PurchaseSuccessFragment.DEFAULT_VALUE
        when (mode) {
            0 -> {
                val binding: PanelBinding = fragment.binding!!
                binding.apply {
                    // Fade in icon
                    iconView.animate().alpha(1f).setDuration(200)

                    // Icon scale animation
                    iconView.startAnimation(ScaleAnimation(
                        0.4f, 0.9f,
                        0.5f, 1.2f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.8f
                    ).apply {
                        duration = 300L
                        // fillAfter holds the end scale of 0.9 wide by 1.2 tall, which is exactly
                        // where ImageScaleAnimationFunction starts, so the follow-up begins
                        // without a jump.
                        fillAfter = true

                        setAnimationListener(AnimationCallbacks(endAction = ImageScaleAnimationFunction(binding)))
                    })

                    // A delay of 800 plus 300 per index staggers the four views: the title starts
                    // at 800 ms, the secondary text at 1100, the button row at 1400 and the
                    // negative button at 1700. Each fades for 300 ms, so the last is opaque at
                    // 2000 ms.
                    arrayListOf<View>(titleView, secondaryTextView, buttonRow, negativeButton).forEachIndexed { i, view ->
                        view.animate()
                            .alpha(1f)
                            .setDuration(300L).setStartDelay((800 + (i * 300)).toLong())
                    }
                }
            }
            else -> {
                val viewModel = fragment.purchaseSuccessViewModel
                viewModel.apply {
                    // The sharing flag ends up true whether it was null or false, and it is not
                    // reassigned when already true.
                    sharingEnabledEvent.value?.let {
                        if (!it)
                            sharingEnabledEvent.value = true
                    } ?: sharingEnabledEvent.apply { value = true }
                    dismissEvent.value = true
                    viewModelScope.launch(Dispatchers.IO) { with(InstagramFeedShare(viewModel)) { share() } }
                    trackSharingInitiated("Instagram")
                }
            }
        }
    }
}
