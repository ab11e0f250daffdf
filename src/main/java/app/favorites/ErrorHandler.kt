package app.favorites

import app.api.ApiError

/**
 * Listener to handle the error state, attaching a retry action to loading-state errors.
 */
class ErrorHandler(private val fragment: FragmentFavorites) : (ApiError) -> Unit {
    override fun invoke(updateError: ApiError) {
        // Loading-state errors are rebuilt with a retry that shows the list and refreshes.
        if (updateError is ApiError.LoadingState) {
            fragment.showContent(ApiError.LoadingState(RefreshAction(fragment)))
        } else {
            fragment.showContent(updateError)
        }
    }
}
