/*
 * Passes API states to the fragment. Loading, error and empty states set stateHandled, and every
 * non-null state reaches showError on the UI thread. A null state changes nothing.
 */
package app.manufacturer.ui

import app.api.ApiError

class ViewStateObserver(
    private val fragment: ManufacturerFragment
) : (ApiError?) -> Unit {
    override fun invoke(state: ApiError?) {
        if (state == null) {
            if (fragment.stateHandled) {
            }
        } else if (state is ApiError.LoadingState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread { fragment.showError(state) }
        } else if (state is ApiError.ErrorState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread { fragment.showError(state) }
        } else if (state is ApiError.EmptyState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread { fragment.showError(state) }
        } else {
            // Any other ApiError subtype also reaches showError, but leaves stateHandled
            // unchanged.
            fragment.requireActivity().runOnUiThread { fragment.showError(state) }
        }
    }

}
