/*
 * When the filters dialog is shown, this finds the Material bottom sheet container, stretches it
 * to full height, opens it fully expanded and turns off dragging, so the sheet cannot be swiped to
 * a collapsed state.
 */
package app.filters.sheet

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    val fragment: FiltersBottomSheetFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        // If the dialog has no standard sheet container, nothing is changed.
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }
}
