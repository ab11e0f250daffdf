/*
 * Buffers analytics events in a bounded queue until a listener is set, then hands the backlog to
 * that listener.
 */
package analytics2

import java.util.concurrent.ArrayBlockingQueue

class EventQueue {

    val lock = Any()
    /**
     * Holds at most 512 events.
     */
    val pendingEvents = ArrayBlockingQueue<AnalyticsEvent>(512)
    private var listener: ((AnalyticsEvent) -> Unit)? = null

    fun setListener(listener: (AnalyticsEvent) -> Unit) {

        // Swapping the listener and draining under the same lock means each buffered event is
        // taken exactly once.
        val events = synchronized(lock) {
            this.listener = listener
            ArrayList<AnalyticsEvent>()
                .also { pendingEvents.drainTo(it) }
        }

        // Delivery runs outside the lock, so a slow listener does not block other callers of
        // setIdentity.
        events.forEach(listener)
    }
}
