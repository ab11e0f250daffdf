package app.ui.util

import kotlinx.coroutines.CoroutineScope
import app.logging.AppLogger

/**
 * Every Throwable, including cancellation, is caught and only its message logged, so the caller
 * never sees a failure.
 */
public suspend inline fun CoroutineScope.launchAndForgetCoroutine(crossinline block: suspend CoroutineScope.() -> Unit) {
  try {
    block()
  } catch (e: Throwable) {
    AppLogger.log("Exception Ignored: ${e.message}")
  }
}
