package app.itemview

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.ItemDetailBinding
import app.ui.extensions.ViewExtensions

class ScrollOnLayoutListener(
    private val layout: LinearLayout,
    private val binding: ItemDetailBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the scroll happens once, after the first layout that gives the top
        // container its real height.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Scrolls down exactly past the top container, which is why it waits for layout.
        ViewExtensions.smoothScrollTo(binding.itemViewScrollView, 0, binding.topContainer.height, 7)
    }
}
