package app.itemview

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailBinding
import androidx.core.view.updatePadding
import app.ui.util.AnimationCallbacks
import app.ui.util.ViewUtils
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Global layout listener for the bottom navigation layout, positioning content once it has been measured.
 * 
 * This listener:
 * 1. Removes itself after the first layout
 * 2. Sets padding on the ScrollView to account for the bottom navigation height
 * 3. Starts a slide-up animation for the bottom navigation after a delay
 * 
 * Note: Removing self at start prevents this callback from being
 * triggered again when the layout changes.
 */
internal class BottomNavLayoutListener(
    private val layout: View,              // Layout being observed
    private val binding: ItemDetailBinding, // View binding for all views
    private val activity: ItemViewActivity  // Activity that owns the views
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every layout pass of the whole tree until removed, so the removal must come first; a
     * later pass would otherwise stack another padding update and another delayed animation.
     */
    override fun onGlobalLayout() {
        // Remove self immediately so this only runs once
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        
        // Get ScrollView and check if the item is ending soon (FOMO)
        val scrollView = binding.itemViewScrollView
        // Read at layout time, not at listener creation, so the ending-soon state reflects the
        // view model when the bar is first measured.
        val isFomo = activity.viewModel.isEndingSoon
        val bottomNav = binding.bottomNav
        
        // Set bottom padding to account for the bottom navigation bar
        // If FOMO is shown, add extra padding for the FOMO banner
        val fomoPaddingOffset = if (isFomo) bottomNav.height + ViewUtils.dpToPx(26) else bottomNav.height
        // Padding uses the measured height, which is zero before the first layout; that is why
        // this waits for a global layout. With a 56px bar and ending soon, the bottom padding is
        // 56 plus 26dp in pixels.
        scrollView.updatePadding(bottom = fomoPaddingOffset)
        
        // Create slide-up animation for bottom navigation
        // Start from below (1.5x height), animate to final position
        val animation = TranslateAnimation(0.0f, 0.0f, (bottomNav.height * 1.5).toFloat(), 0.0f)
        // The 500ms duration matches the 500ms start delay, so the bar is fully revealed about one
        // second after first layout.
        animation.setDuration(500L)
        
        // Set animation start and end callbacks
        animation.setAnimationListener(AnimationCallbacks(BottomNavRevealAction(activity, binding), FomoRevealAction(activity, binding)))

        // Start animation after 500ms delay
        Handler(Looper.getMainLooper()).postDelayed(StartAnimationRunnable(binding, animation), 500L)
    }
}
