/*
 * Unlocks the picker's bottom sheet and marks it not expanded whenever it settles collapsed or
 * half expanded; other states and slide progress are ignored.
 */
package app.location.picker

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateListener(private val view: LocationPickerView) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            view.isExpanded = false
            view.sheetLocked = false
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

}
