/*
 * Wraps a request that hit a network error; the request stays private.
 */
package app

data class RequestNetworkErrorEvent(private val request: BrazeRequest)
