package concurrency

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Coroutine settings of the app component.
 */
class CoroutineModule {
    companion object {
        /** A job whose children fail on their own, without cancelling their siblings. */
        @JvmStatic
        fun supervisorJob(): CompletableJob = SupervisorJob()
    }
}
