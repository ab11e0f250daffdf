/*
 * Handles each global layout pass in one of two ways chosen by mode: 0 makes the how-it-works
 * activity re-check its next step, and any other value tracks soft keyboard visibility for a
 * location picker.
 */
package app.howitworks

import android.graphics.Rect
import android.view.KeyEvent
import android.view.ViewTreeObserver

import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

import app.location.picker.LocationPickerView

class KeyboardVisibilityListener( val activity: KeyEvent.Callback,
    val mode: Int
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(mode){
            0 -> {
                val activity = activity as HowDoesItWorkActivity
                activity.checkNextStep()
            }
            else -> {
                val view = activity as LocationPickerView
                val rect = Rect()
                view.rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = view.rootView.rootView.height
                val keypadHeight = screenHeight - rect.bottom

                // The keyboard counts as open when the area hidden below the visible frame exceeds
                // 15% of the root height. For example, a 2000 px root with a frame bottom of 1200
                // hides 800 px, which is more than 300.
                if (keypadHeight > screenHeight * 0.15) {
                        if (!view.keyboardOpen) {
                            view.onKeyboardShown()
                            view.keyboardOpen = true
                        }
                } else {
                    if (view.keyboardOpen) {
                        view.onKeyboardHidden()
                        view.keyboardOpen = false
                    }
                }
            }
        }
    }
}
