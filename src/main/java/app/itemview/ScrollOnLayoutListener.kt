/*
 * After the first layout pass, when view heights are known, removes itself and smoothly scrolls
 * the item detail past its top container.
 */
package app.itemview

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.ItemDetailBinding

class ScrollOnLayoutListener(
    private val layout: LinearLayout,
    private val binding: ItemDetailBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A top container 600 px tall gives a scroll to y 600.
        binding.itemViewScrollView.smoothScrollTo(0, binding.topContainer.height)
    }
}
