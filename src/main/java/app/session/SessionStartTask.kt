package app.session

import android.content.Context
import ld.LoadConfig
import vc.AppDatabase

/**
 * A [Runnable] task that updates the current session when an activity starts.
 * It starts a new session when there is none or when the time since the last session event
 * exceeds the session timeout, and otherwise continues the current session.
 *
 * @property startTime The time of this activity start.
 * @property activityName The name of the current activity.
 * @property context The application context used for session logging.
 */
internal class SessionStartTask(
    private val startTime: Long,
    private val activityName: String,
    private val context: Context
) : Runnable {

    /**
     * Runs on each activity start and moves the shared session forward: create, restart after
     * inactivity, or count a short interruption.
     */
    override fun run() {
        val startTime = this.startTime

        // Read before any change, so a session created in the first branch is not compared against
        // itself.
        val prevSessionEndTime = SessionTracker.currentSession?.lastEventTime

        when {
            SessionTracker.currentSession == null -> {
                SessionTracker.currentSession = Session(this.startTime, null)

                SessionLogger.logSessionStart(
                    activityName,
                    SessionTracker.appId,
                    context,
                )
            }
            // A current session without lastEventTime matches no branch and is only stamped with
            // this start time below.
            prevSessionEndTime != null -> {
                val timeDifference = startTime - prevSessionEndTime
                val settings = LoadConfig.getSettings(AppDatabase.getAppId())
                // Session timeout in seconds, 60 when no settings are available
                val sessionInactivityThreshold = (settings?.sessionTimeoutSeconds ?: 60) * 1000

                when {
                    timeDifference > sessionInactivityThreshold -> {
                        val endedSession = SessionTracker.currentSession

                        SessionLogger.logSessionEnd(
                            activityName,
                            endedSession,
                            SessionTracker.appId,
                        )

                        // The old session is logged as ended before a new one is logged and stored
                        // in its place.
                        SessionLogger.logSessionStart(activityName, SessionTracker.appId, context)
                        SessionTracker.currentSession = Session(
                            this.startTime,
                            null
                        )
                    }
                    // Gaps over 1 s up to the timeout keep the session but count as an
                    // interruption; gaps of 1 s or less change nothing.
                    timeDifference > 1000L -> {
                        SessionTracker.currentSession?.let { it.interruptionCount++ }
                    }
                }
            }
        }

        // Every path ends by stamping and persisting, so the next start measures its gap from this
        // one.
        SessionTracker.currentSession?.lastEventTime = this.startTime
        SessionTracker.currentSession?.persist()
    }
}
