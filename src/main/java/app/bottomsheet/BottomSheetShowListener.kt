/*
 * When the checkout dialog appears, this attaches a BottomSheetBehavior to its design_bottom_sheet
 * view and stores it on the fragment. It then opens the sheet fully expanded and registers a
 * SheetExpandCallback for later state changes.
 */
package app.bottomsheet

import android.content.DialogInterface
import android.view.View
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(val fragment: EmbeddedCheckoutDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val sheetFragment = fragment
        val bottomSheet = sheetFragment.dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // If the dialog or that view is missing, nothing is configured and the fragment's
        // bottomSheet keeps its previous value.
        if (bottomSheet != null) {
            sheetFragment.bottomSheet = BottomSheetBehavior.from(bottomSheet)
            sheetFragment.bottomSheet!!.isFitToContents = false
            // The library accepts only ratios strictly between 0 and 1, so zero cannot be set
            // here.
            sheetFragment.bottomSheet!!.halfExpandedRatio = 0.0001f
            sheetFragment.bottomSheet!!.state = BottomSheetBehavior.STATE_EXPANDED
            sheetFragment.bottomSheet!!.addBottomSheetCallback(app.bottomsheet.SheetExpandCallback(sheetFragment))
        }
    }
}
