/*
 * One-shot layout listener that pads the fragment's top by the measured height of the
 * IconTextViews root.
 */
package app.discover2

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.IconTextViews

internal class HeaderHeightListener(
    private val layout: ConstraintLayout,
    private val fragment: DiscoverFragment,
    private val binding: IconTextViews,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first means the inset is applied once; otherwise every later layout pass
        // would apply it again.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The measured height less 2, so a 122 px root gives an inset of 120.
        val height: Int = binding.root.height - 2
        fragment.applyTopInset(height)
    }
}
