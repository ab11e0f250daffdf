/*
 * Suspends the calling coroutine for 500 milliseconds, then runs the given callback.
 */
package app.rating.questions

import kotlinx.coroutines.delay

suspend fun delayedCallback(callback: () -> Unit) {
    delay(500)
    callback()
}
