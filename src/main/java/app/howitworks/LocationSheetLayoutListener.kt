/*
 * Handles global layout passes in one of two ways chosen by caseType: 0 makes the how-it-works
 * activity re-check its next step, and any other value resizes a location picker's bottom sheet.
 * In the picker case, needsUpdateOfBottomSheetHeight acts as a one-shot request. The first layout
 * pass that sees it true clears it and sets the peek height, and later passes leave the height
 * alone until the flag is set again.
 */
package app.howitworks

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button

import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

import app.location.picker.LocationPickerView
import app.ui.util.ViewUtils

class LocationSheetLayoutListener(
    val view: KeyEvent.Callback,
    val caseType: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (caseType) {
            0 -> {
               val activity = view as HowDoesItWorkActivity
                activity.checkNextStep()
            }
            else -> {
                val view = view as LocationPickerView
                if (view.needsUpdateOfBottomSheetHeight) {
                    view.needsUpdateOfBottomSheetHeight = false

                    // Peek height ends 12dp below whichever location button is shown
                    if ((view.findCachedView(R.id.btnUseMarkedLocation) as Button).visibility == View.GONE) {
                        // For example, if the use-current-location button's bottom is 600 px and
                        // dpToPx(12) returns 36, the peek height becomes 636 px. A null
                        // bottomSheetBehavior skips the update.
                        view.bottomSheetBehavior?.apply {
                            setPeekHeight(
                                (view.findCachedView(R.id.tvUseCurrentLocationBtn) as Button).bottom + ViewUtils.dpToPx(
                                    12
                                )
                            )
                        }
                    } else {
                        view.bottomSheetBehavior?.apply {
                            setPeekHeight(
                                (view.findCachedView(R.id.btnUseMarkedLocation) as Button).bottom + ViewUtils.dpToPx(
                                    12
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
