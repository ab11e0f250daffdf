package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Cancels the dialog once the bottom sheet reaches state 5.
 */
class SheetCallback(private val dialog: PostCollapseListener) : BottomSheetBehavior.c_2() {
    override fun c(bottomSheet: View, newState: Int) {
        if (newState == 5) {
            dialog.cancel()
        }
    }

    override fun b(bottomSheet: View) {}
}
