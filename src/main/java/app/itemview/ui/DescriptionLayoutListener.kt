/*
 * Runs once after the description's first layout to measure how many lines the text takes. It then
 * either fixes the height for short text or caps the text at five lines and installs the
 * expand-on-tap handler.
 */
package app.itemview.ui

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ListItemViews
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

class DescriptionLayoutListener(
    private val view: DescriptionModuleView,
    private val moduleView: DescriptionModuleView,
    private val binding: ListItemViews,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not run it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A lineCount of 0 means not yet measured; any nonzero value leaves the view untouched.
        if (moduleView.lineCount == 0) {
            moduleView.lineCount = binding.descriptionText.lineCount
            // With fewer than five lines, for example 3 lines of 40 px, the height is set to 120
            // and no expansion is offered.
            if (moduleView.lineCount < 5) {
                binding.readMoreView.visibility = View.INVISIBLE
                binding.descriptionText.height = binding.descriptionText.lineHeight * binding.descriptionText.lineCount
                return
            }
            binding.descriptionText.maxLines = 5
            binding.descriptionContainer.setOnClickListener(DescriptionExpandClickListener(moduleView))
        }
    }
}
