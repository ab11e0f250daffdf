/*
 * Submits a form from the keyboard. Kind 0 treats target as a login form binding and clicks its
 * submit button. Any other kind treats target as a confirm dialog binding and clicks its action
 * button. The target must match the kind, or the cast fails.
 */
package drarefen

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import app.databinding.ConfirmDialogBinding
import app.databinding.LoginFormBinding

class EditorDoneActionListener(val kind: Int, val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val binding = target as LoginFormBinding
                val defaultFlag = DrareFenFragment.DEFAULT_VALUE
                // Fires on the IME Done action or on the release of Enter. The Enter key-down is
                // ignored, so one hardware press clicks once.
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    binding.submitButton.performClick()
                }
                // Returns true even when nothing was clicked, so every editor action is consumed.
                return true
            }
            else -> {
                val binding = target as ConfirmDialogBinding
                val defaultCode = UnlockSelsaVioActivity.DEFAULT_CODE
                if ((event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    binding.actionButton.performClick()
                }
                return true
            }
        }
    }
}
