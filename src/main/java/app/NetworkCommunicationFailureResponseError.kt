/*
 * Pairs a network failure's optional error message with the request that failed.
 */
package app

data class NetworkCommunicationFailureResponseError(override val errorMessage: String?, val originalRequest: BrazeRequest) : NetworkErrorResponse
