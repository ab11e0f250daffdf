/*
 * Runs once, after the first layout pass, when the bottom navigation bar has a measured height. It
 * pads the scroll content by that height, plus more for ending-soon items. Then it posts a 500 ms
 * slide-up of the bar with a 500 ms delay, and passes the nav revealer and an empty listener to
 * AnimationCallbacks.
 */
package app.manufacturer.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import app.databinding.MotionDetailBinding
import app.ui.extensions.applyInset
import app.ui.util.AnimationCallbacks
import app.ui.util.ViewUtils
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class ScrollLayoutListener(
    private val layout: LinearLayout,
    private val binding: MotionDetailBinding,
    private val activity: ManufacturerItemDetailsActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the work is not repeated on later layout passes.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Keep the end of the scroll content clear of the bottom navigation bar
        binding.itemViewScrollViewMnu.applyInset(
            bottom = if (activity.viewModel.isEndingSoon) {
                // Ending-soon items get an extra 26dp. For example, a 168px bar gives 168 plus
                // dpToPx(26).
                binding.bottomNavBar.height + ViewUtils.dpToPx(26)
            } else {
                binding.bottomNavBar.height
            }
        )

        // The bar starts 1.5 of its heights below its final place and slides to zero. For example,
        // a 168px bar starts 252px down.
        val slideUp = TranslateAnimation(0f, 0f, (binding.bottomNavBar.height * 1.5).toFloat(), 0f).apply {
            duration = 500
            setAnimationListener(AnimationCallbacks(BottomNavRevealer(binding), EmptyAnimationListener))
        }

        // Posted to the main looper so the animation starts 500 ms after this layout callback.
        Handler(Looper.getMainLooper()).postDelayed(AnimationStarter(binding, slideUp), 500)
    }
}
