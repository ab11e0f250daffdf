/*
 * Holds the current Deferred image result; volatile, so a replaced value is visible across
 * threads.
 */
package app.request

import kotlinx.coroutines.Deferred

class RequestHolder(requestService: Deferred<ImageResult>) : RequestDisposable {

    @Volatile
    @JvmField
    var request: Deferred<ImageResult> = requestService
}
