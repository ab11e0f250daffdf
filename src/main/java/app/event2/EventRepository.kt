/*
 * Records impression events in a local store, tags each with a session id kept in DataStore, and
 * posts them in batches to the tracking API. A timer started at construction launches a post every
 * round. A failed post sets postFailed, which makes the next round skip posting and put its batch
 * back. sendHeartbeat sends at most one heartbeat event per day while a user id exists. The stored
 * session start and last heartbeat times are read through SessionIdFlow and HeartbeatFlow, using
 * the keys in the companion object.
 */
package app.event2

import android.content.Context
import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.analytics.ImpressionEvent
import app.api.TgtgApi
import app.order.db.DaoImpression
import app.order.db.UserDataManager
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class EventRepository(
    context: Context,
    private val externalScope: CoroutineScope,
    private val apiService: TgtgApi,
    private val userRepository: UserDataManager,
    private val impressionStore: DaoImpression,
    private val eventDataStore: DataStore<Preferences>
) {
    /**
     * Set only when a post fails; the next round reads it, skips posting, reinserts its batch and
     * clears it, so one round is skipped after each failure.
     */
    private var postFailed: Boolean = false
    val pendingImpressions = mutableMapOf<String, ImpressionEvent>()

    init {
        // The first post runs with zero delay, right at construction.
        val timer = Timer("postImpressions", false)
        // post the stored impressions every 20 seconds
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Each tick only launches a coroutine and returns at once, so a slow post never
                // delays the next tick and rounds can overlap.
                externalScope.launch { postBatch(impressionStore.getBatch(500)) }
            }
        }, 0L, 20000L)
    }

    /**
     * The id is the start time of the session in milliseconds. Example: with 1,000,000 stored, a
     * call at 1,500,000 differs by 500,000, under 600,000, so it returns 1,000,000. A call at
     * 1,700,000 differs by 700,000, so 1,700,000 is stored and returned. A reused id is not
     * rewritten, so a session ends ten minutes after it starts however active it is.
     */
    suspend fun getCurrentSessionId(): Long {
        val currentTime = System.currentTimeMillis()
        // first() reads only the current stored value and blocks this thread until it arrives.
        val sessionId = runBlocking {
            SessionIdFlow(eventDataStore.data).first()
        }
        // a new session starts when none is stored or the stored one is ten minutes old
        if (sessionId == null || currentTime - sessionId >= 10 * 60 * 1000) {
            eventDataStore.edit { prefs ->
                prefs[SESSION_KEY] = currentTime
            }
            return currentTime
        } else {
            return sessionId
        }
    }

    /**
     * Same as addImpression.
     */
    fun trackImpression(impression: ImpressionEvent) = addImpression(impression)

    fun addImpression(impression: ImpressionEvent) {
        Timber.d("Adding Impression $impression")
        // The caller returns before the session id is set and the row is inserted. The impression
        // object passed in is changed in place.
        externalScope.launch(Dispatchers.IO) {
            val sessionId = getCurrentSessionId()
            impression.sessionId = sessionId.toString()
            impressionStore.insert(impression)
        }
    }

    fun sendHeartbeat() {
        externalScope.launch(Dispatchers.IO) {
            val lastHeartbeat = runBlocking {
                // With no heartbeat stored this falls back to 0L, an epoch time that is not today,
                // so the send goes ahead.
                HeartbeatFlow(eventDataStore.data).first() ?: 0L
            }
            val userData = userRepository.getUserData()
            val userId = userData.userId
            if (DateUtils.isToday(lastHeartbeat) || userId.isNullOrEmpty()) {
                Timber.d("Heartbeat already sent today or no user $userId")
                return@launch
            }
            val timestampUtc = PickupTimeFormatter.timestampUTCFormat.get()!!.format(Date())
            val timestampLocal = PickupTimeFormatter.timestampLocalFormat.get()!!.format(Date())
            val events =
                arrayListOf(
                    TrackingEventRequest(
                        "HEARTBEAT",
                        null,
                        timestampUtc,
                        timestampLocal
                    )
                )
            // The heartbeat request holds one event with no data payload.
            val requests = TrackingEventsRequest(userId, events)
            // remote make call to heartbeat endpoint
            apiService.sendTrackingEvents(requests)
                .onSuccess {
                    val currentTimeMillis = System.currentTimeMillis()
                    // The time is stored only on success, so after a failure a later call on the
                    // same day tries again.
                    eventDataStore.edit { prefs ->
                        prefs[HEARTBEAT_KEY] = currentTimeMillis
                    }
                    Timber.d("Heartbeat sent...$userId")
                }
                .onFailure { e ->
                    Timber.e(e, "Heartbeat not sent...$userId")
                }
        }
    }

    /**
     * Returns true only when the API call succeeds. It returns false when there is no user, the
     * batch is empty, a round is skipped after a failure, or no impression could be serialized.
     */
    private suspend fun postBatch(impressions: List<ImpressionEvent>): Boolean {
        var postSuccess = false
        val userId = userRepository.getUserData().userId
        if (userId.isNullOrEmpty() || impressions.isEmpty() || this.postFailed) {
            // After a failure one round is skipped; its batch goes back for the next post.
            if (postFailed) impressionStore.insertAll(impressions)
            postFailed = false
            return false
        }
        // An impression that fails to serialize is reported and dropped, not the whole batch.
        // Example: of three impressions, one fails, so two events are sent.
        val events = impressions.mapNotNull { event ->
            val data: JsonElement? = try {
                Json.encodeToJsonElement(ImpressionEvent.serializer(), event)
            } catch (throwable: SerializationException) {
                ViewUtils.report(null, throwable)
                null
            }
            data?.let {
                TrackingEventRequest(
                    "IMPRESSIONS", it, event.timeStampUtc,
                    event.timeStampLocal
                )
            }
        }
        // No request is made when nothing could be serialized.
        if (events.isEmpty()) {
            return false
        }
        val requests = TrackingEventsRequest(userId, events)
        apiService.sendTrackingEvents(requests)
            .onSuccess {
                Timber.d("POST: Success")
                postSuccess = true
            }
            .onFailure { throwable ->
                postFailed = true
                ViewUtils.report(null, throwable)
                Timber.e(throwable, "API error")
                // posting failed, so reinsert for the next post
                impressionStore.insertAll(impressions)
            }
        return postSuccess
    }

    companion object {
        /**
         * These keys are read by HeartbeatFlow and SessionIdFlow, so renaming them changes what
         * those flows find.
         */
        val HEARTBEAT_KEY = longPreferencesKey("heartbeat")
        val SESSION_KEY = longPreferencesKey("session")
    }
}
