/*
 * Focus listener that asks the activity's input method manager to show the soft keyboard for
 * editText whenever the watched view gains focus; losing focus does nothing.
 */
package app.order

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.app.tgtg.activities.orderview.OrderActivity

class FocusShowKeyboardListener(val activity: OrderActivity, val editText: View) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
