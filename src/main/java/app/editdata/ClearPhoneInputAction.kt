/*
 * Click handler that resets the phone code field to "+" and empties the number field.
 */
package app.editdata

import android.view.View
import app.databinding.EditDataBinding

internal fun clearPhoneInput(bind: EditDataBinding): (View) -> Unit = { v: View ->
    with(bind) {
        phoneCodeInput.setText("+")
        phoneNumberInput.setText("")
    }
}
