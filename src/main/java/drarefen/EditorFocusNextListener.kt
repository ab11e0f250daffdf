/*
 * Moves focus to the login form's email input when the user presses Next or releases Enter in the
 * current field.
 */
package drarefen

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import app.databinding.LoginFormBinding

/**
 * Moves the focus to the email input on Enter or the Next action.
 */
class EditorFocusNextListener(val binding: LoginFormBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val defaultFlag = DrareFenFragment.DEFAULT_VALUE
        // Only ACTION_UP counts for Enter, so one press moves focus once. True is returned for
        // every action, so the event is always consumed.
        if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
            || actionId == EditorInfo.IME_ACTION_NEXT
        ) {
            binding.emailInput.requestFocus()
        }
        return true
    }
}
