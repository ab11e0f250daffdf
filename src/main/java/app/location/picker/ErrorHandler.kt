/*
 * Shows an error through ViewUtils only while the fragment has a context, so errors reaching a
 * detached fragment are dropped.
 */
package app.location.picker

import app.ui.util.ViewUtils

class ErrorHandler(
    private val fragment: LocationPickerFragment,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (fragment.context != null) {
            ViewUtils.showError(fragment.requireContext(), error)
        }
    }
}
