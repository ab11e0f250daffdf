package app.checkout.address

import android.text.Editable
import android.text.TextWatcher

/**
 * [TextWatcher] that calls [AddressFormFragment.validateProvince]
 * after each text change. [beforeTextChanged] and [onTextChanged] are
 * no-ops.
 */
class FieldChangeWatcher(
    private val fragment: AddressFormFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Revalidates the province on every change of the field it is attached to.
     */
    override fun afterTextChanged(editable: Editable?) {
        fragment.validateProvince()
    }
}
