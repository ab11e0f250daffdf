package app.manufacturer.ui

import app.action.ActionRunnable
import app.api.ApiError

class ViewStateObserver(
    private val fragment: ManufacturerFragment
) : (ApiError?) -> Unit {
    /**
     * Loading, error and empty states set stateHandled and post their UI work to the main thread;
     * other non-null states are posted without setting it.
     */
    override fun invoke(state: ApiError?) {
        if (state == null) {
            if (fragment.stateHandled) {
            }
        } else if (state is ApiError.LoadingState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread(androidx.activity.b_2(13, fragment))
        } else if (state is ApiError.ErrorState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread(androidx.activity.k_2(13, fragment))
        } else if (state is ApiError.EmptyState) {
            fragment.stateHandled = true
            fragment.requireActivity().runOnUiThread(androidx.compose.ui.platform.q_2(11, fragment))
        } else {
            fragment.requireActivity().runOnUiThread(ActionRunnable(fragment, 4, state))
        }
    }

}
