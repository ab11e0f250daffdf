package app.api

/**
 * An error the backend answered with (code, message, details), also used for the error and empty
 * states a screen shows in place of its content. States with a button carry what it does.
 */
open class ApiError(
    val code: String?,
    override val message: String? = null,
    val details: String? = null,
) : Exception(message) {

    object NoConnectionError : ApiError("NO_CONNECTION")

    object GenericError : ApiError("GENERIC")

    object ErrorState : ApiError("ERROR")

    object EmptyState : ApiError("EMPTY")

    object NoLocationResultsState : ApiError("NO_LOCATION_RESULTS")

    class LoadingState(val onRetryClick: () -> Unit) : ApiError("LOADING")

    class Retry(val onRetryClick: () -> Unit) : ApiError("RETRY")

    class RetryError(val onRetryClick: () -> Unit) : ApiError("RETRY")

    class Generic(val onRetryClick: () -> Unit) : ApiError("GENERIC")

    class FiltersApplied(val onRetryClick: () -> Unit) : ApiError("FILTERS_APPLIED")

    class SearchApplied(val onRetryClick: () -> Unit) : ApiError("SEARCH_APPLIED")

    class NoFilterResultsState(val onClearFilterClick: () -> Unit) : ApiError("NO_FILTER_RESULTS")
}
