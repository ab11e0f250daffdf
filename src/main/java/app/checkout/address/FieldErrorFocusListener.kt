package app.checkout.address

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Put on a field marked invalid: once the user goes back into it, the field gets its normal
 * background again and its error (on the layout, or in a separate label) is cleared.
 */
class FieldErrorFocusListener(
    private val layout: TextInputLayout?,
    private val errorLabel: TextView?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.checkout_address_background)
            layout?.error = null
            errorLabel?.visibility = View.GONE
        }
    }
}
