/*
 * Bottom-sheet callback that ignores slide updates and, whenever the checkout sheet enters the
 * dragging state, sets it back to expanded.
 */
package app.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetExpandCallback(private val fragment: EmbeddedCheckoutDialogFragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
    }

    override fun onStateChanged(view: View, state: Int) {
        if (state == BottomSheetBehavior.STATE_DRAGGING) {
            fragment.bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
