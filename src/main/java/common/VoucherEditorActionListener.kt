package common

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.FormBinding

/**
 * The keyboard's done (or enter) on the voucher code submits it, as the button does.
 */
class VoucherEditorActionListener(private val binding: FormBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            if (binding.actionButton.isEnabled) binding.actionButton.performClick()
        }
        return true
    }
}
