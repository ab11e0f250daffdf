/*
 * Handles keyboard actions on the email code field. On IME done it shows the loading view and
 * submits the entered text to the login view model.
 */
package app.email.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

internal class EmailCodeEditorActionListener(
    private val activity: EmailCodeAccessActivity,
    private val emailInput: TextInputEditText
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding!!.loadingView.isVisible = true
            activity.loginViewModel().submitCode(emailInput.text.toString())
            return true
        }
        // Returning false for any other action leaves it to the field's default handling.
        return false
    }
}
