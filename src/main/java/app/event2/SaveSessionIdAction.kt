/*
 * Writes the session id into preferences under the event repository's session key, replacing any
 * earlier value.
 */
package app.event2

import androidx.datastore.preferences.core.MutablePreferences

class SaveSessionIdAction(
    private val sessionId: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(receiver: MutablePreferences) {
        receiver[EventRepository.SESSION_KEY] = sessionId
    }
}
