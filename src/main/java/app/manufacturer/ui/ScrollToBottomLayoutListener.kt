/*
 * After layout, smoothly scrolls the detail scroll view down by the content container's measured
 * height, bringing the end of the content into view.
 */
package app.manufacturer.ui

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.MotionDetailBinding

class ScrollToBottomLayoutListener(
    private val layout: LinearLayout,
    private val binding: MotionDetailBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so the scroll runs on one layout pass only.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.itemViewScrollViewMnu.smoothScrollTo(0, binding.contentContainer.height)
    }
}
