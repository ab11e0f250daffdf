/*
 * Passes API error states to the search fragment's empty state.
 */
package app.discover2

import app.api.ApiError

class StateUpdateHandler(private val fragment: SearchFragment) : Function1<ApiError, Unit> {
    override fun invoke(update: ApiError) {
        val state = update
        // A loading state is replaced by a new one that carries a ReloadAction for this fragment;
        // any other state is passed on unchanged.
        if (state is ApiError.LoadingState) {
            fragment.showEmptyState(ApiError.LoadingState(ReloadAction(fragment)))
        } else {
            fragment.showEmptyState(state)
        }
    }
}
