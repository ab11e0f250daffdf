/*
 * Bottom-sheet callback that cancels the given dialog when the sheet reaches state 5.
 */
package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.app.Dialog as PostCollapseListener

class SheetCallback(private val dialog: PostCollapseListener) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 5) {
            // Dialog.cancel() runs the dialog's cancel listener and then dismisses it.
            dialog.cancel()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
