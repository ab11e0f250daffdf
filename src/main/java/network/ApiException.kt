package network

/**
 * A failed backend call; isNoConnection tells a missing connection from an answer with an error.
 */
class ApiException(
    val isNoConnection: Boolean,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
