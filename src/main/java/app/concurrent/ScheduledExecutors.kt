package app.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * One background thread for work that runs after a delay; work that touches views posts itself to
 * the main thread.
 */
object ScheduledExecutors {

    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor()
    }

    fun get(): ScheduledExecutorService = executor
}
