package app.ui.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.logging.AppLogger

/**
 * Every Throwable other than cancellation is caught and only its message logged, so the caller
 * never sees a failure. Cancellation is rethrown.
 */
public suspend inline fun CoroutineScope.launchAndForgetCoroutine(crossinline block: suspend CoroutineScope.() -> Unit) {
  try {
    block()
  } catch (e: CancellationException) {
    throw e
  } catch (e: Throwable) {
    AppLogger.log("Exception Ignored: ${e.message}")
  }
}
