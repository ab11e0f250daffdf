/*
 * Maps each Preferences snapshot from the upstream flow to the stored session start time, emitting
 * null when it is absent. getCurrentSessionId reads the first value to reuse or restart the
 * session.
 */
package app.event2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdFlow(private val upstream: Flow<Preferences>) :
    Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(SessionIdFlowCollector(collector))
    }

    private class SessionIdFlowCollector(private val collector: FlowCollector<Long?>) :
        FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(value[EventRepository.SESSION_KEY])
        }
    }
}
