package app.checkout.address

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Handles soft-keyboard action button presses on the text fields.
 *
 * **IME_ACTION_DONE:**
 * Calls [AddressFormFragment.submitAddress].
 *
 * **IME_ACTION_NEXT:**
 * Removes the postal-code watcher and shows the province picker.
 */
class EditorActionListener(
    private val fragment: AddressFormFragment,
) : TextView.OnEditorActionListener {
    /**
     * DONE submits the address. NEXT detaches the postal-code watcher before the picker opens, so
     * auto-fill cannot overwrite the choice made there.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.submitAddress()
            }
            EditorInfo.IME_ACTION_NEXT -> {
                fragment.removePostalCodeWatcher()
                fragment.showProvincePicker()
            }
        }
        // Returning false leaves the event unconsumed, so the default IME handling still runs.
        return false
    }
}
