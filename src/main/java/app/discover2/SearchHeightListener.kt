/*
 * One-shot layout listener like HeaderHeightListener, but it measures the rootLayout of
 * RootLayoutBinding2.
 */
package app.discover2

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RootLayoutBinding2

internal class SearchHeightListener(
    private val layout: ConstraintLayout,
    private val fragment: DiscoverFragment,
    private val binding: RootLayoutBinding2,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first keeps applyTopInset from running on every later layout pass.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A 200 px rootLayout sets a 198 px inset.
        val height = binding.rootLayout.height - 2
        fragment.applyTopInset(height)
    }
}
