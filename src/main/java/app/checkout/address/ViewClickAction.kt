package app.checkout.address

import android.view.View

/**
 * Click handler that removes the postal-code watcher and opens the
 * province picker.
 */
class ViewClickAction(
    private val fragment: AddressFormFragment,
) : (View) -> Unit {
    /**
     * Same steps as the IME NEXT action: the watcher is removed first so a manual choice is not
     * overwritten.
     */
    override fun invoke(v: View) {
        fragment.removePostalCodeWatcher()
        fragment.showProvincePicker()
    }
}
