/*
 * Phases 2, 4 and 5, and the key read in phase 3, first ask CrashGuard whether the component is
 * disabled and pass any Throwable from their guarded block to CrashGuard.handle. Phases 3 and 4
 * both call AppSettingsLoader.querySettings: phase 3 for every application with queued events, and
 * phase 4 for this application to pick up filter rules.
 */
package app.sdk

import android.preference.PreferenceManager

import crashguard.CrashGuard
import events.AppKey
import events.EventLogger
import events.EventQueue
import events.FlushBehavior
import events.FlushReason
import filtering.FilterRules
import filtering.ParamFilter
import platform.SdkEnvironment
import settings.AppSettingsLoader
import settings.DeviceIdentifiers
import suggestions.SuggestionManager
import tracking.LaunchSource
import tracking.LifecycleTracker
import tracking.SessionRecord

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several background SDK tasks, chosen by [phase].
 * The default branch restores a previously saved session from SharedPreferences.
 */
class SessionRestoreTask(
        val phase: Int
) : Runnable {

    override fun run() {
       when (phase) {
           0 -> {
               co.datadome.sdk.c_2.j.open()
           }

           1 -> {
           }

           2 ->{
               if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                   try {
                       // scheduledFlush is cleared whether or not a flush follows. With
                       // EXPLICIT_ONLY, the run ends with no pending schedule and nothing sent.
                       EventQueue.scheduledFlush = null
                       if (EventLogger.flushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                           EventQueue.flush(FlushReason.TIMER)
                       }
                   } catch (th: Throwable) {
                       CrashGuard.handle(EventQueue::class.java, th)
                   }
               }

           }
           3 -> {
               // The set removes duplicates, so an application id that appears under several
               // queued keys is queried once. For example, keys for apps A, A and B yield two
               // queries.
               val applicationIds = HashSet<String>()
               var eventsWrapped: Set<AppKey>? = null
               if (!CrashGuard.isDisabled(EventQueue::class.java)) {
                   try {
                       eventsWrapped = EventQueue.store.keySet()
                   } catch (th: Throwable) {
                       CrashGuard.handle(EventQueue::class.java, th)
                   }
               }
               // If reading the keys failed, eventsWrapped is still null and no applications are
               // queried.
               for (key in eventsWrapped.orEmpty()) {
                   applicationIds.add(key.applicationId)
               }
               for (applicationId in applicationIds) {
                   AppSettingsLoader.querySettings(applicationId, true)
               }
           }
           4 -> {
               if (!CrashGuard.isDisabled(ParamFilter::class.java)) {
                   try {
                       val context = SdkEnvironment.applicationContext()
                       val identifiers = DeviceIdentifiers.fromContext(context)
                       // The work goes ahead when identifiers are unavailable or tracking is not
                       // limited. Only a device known to limit tracking skips both rule loading
                       // and enabling the filter.
                       if (!(identifiers != null && identifiers.trackingLimited)) {
                           if (!CrashGuard.isDisabled(ParamFilter)) {
                               try {
                                   val userData = AppSettingsLoader.querySettings(SdkEnvironment.applicationId(), false)
                                   if (userData != null) {
                                       val rulesJson = userData.filterRulesJson
                                       if (rulesJson != null) {
                                           try {
                                               // The rules are cleared before the JSON is parsed,
                                               // so a malformed string leaves the rule set empty
                                               // rather than keeping the earlier rules.
                                               FilterRules.rules().clear()
                                               FilterRules.load(JSONObject(rulesJson))
                                           } catch (e: JSONException) {
                                               // malformed rules are ignored
                                           }
                                       }
                                   }
                               } catch (th: Throwable) {
                                   CrashGuard.handle(ParamFilter, th)
                               }
                           }
                           // Set even when the settings are null, carry no rules, or the inner
                           // block failed or was disabled, because it sits outside the inner
                           // guard.
                           ParamFilter.enabled = true
                       }
                   } catch (th: Throwable) {
                       CrashGuard.handle(ParamFilter::class.java, th)
                   }
               }
           }
           5 -> {
               if (!CrashGuard.isDisabled(SuggestionManager::class.java)) {
                   try {
                       SuggestionManager.enable()
                   } catch (th: Throwable) {
                       CrashGuard.handle(SuggestionManager::class.java, th)
                   }
               }
           }
           else -> {
               // Restores only when no session is held yet, so an in-memory session is never
               // replaced by stored values.
               if (LifecycleTracker.currentSession == null) {
                   val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(SdkEnvironment.applicationContext())
                   val start = sharedPrefs.getLong(SESSION_START_TIME_KEY, 0L)
                   val lastEnded = sharedPrefs.getLong(SESSION_END_TIME_KEY, 0L)
                   val sessionIdString = sharedPrefs.getString(SESSION_ID_KEY, null)

                   var sessionInfo: SessionRecord? = null
                   // All three stored values are needed: a zero time or a missing id leaves
                   // sessionInfo null, and currentSession is then set to null. For example, a
                   // start of 1000, an end of 5000 and a stored id give SessionRecord(1000, 5000).
                   if (start != 0L && lastEnded != 0L && sessionIdString != null) {
                       sessionInfo = SessionRecord(start, lastEnded)
                       // The interruption count defaults to 0 when none was stored.
                       sessionInfo.interruptionCount = sharedPrefs.getInt(SESSION_INTERRUPTION_COUNT_KEY, 0)
                       val prefs = PreferenceManager.getDefaultSharedPreferences(SdkEnvironment.applicationContext())
                       var sourceApplicationInfo: LaunchSource? = null
                       // The launch source is rebuilt only when a calling package was stored, and
                       // the applink flag defaults to false. Without the key,
                       // sourceApplicationInfo stays null.
                       if (prefs.contains(SOURCE_APPLICATION_KEY)) {
                           val applicationPackage = prefs.getString(SOURCE_APPLICATION_KEY, null)
                           val isOpenedByApplink = prefs.getBoolean(SOURCE_APPLICATION_OPENED_BY_APPLINK, false)
                           sourceApplicationInfo = LaunchSource(isOpenedByApplink, applicationPackage)
                       }
                       sessionInfo.sourceApplicationInfo = sourceApplicationInfo
                       // This end time is set to the moment of the restore rather than read from
                       // storage.
                       sessionInfo.lastSessionInfoEndTime = System.currentTimeMillis()
                       sessionInfo.sessionId = UUID.fromString(sessionIdString)
                   }
                   LifecycleTracker.currentSession = sessionInfo
               }
           }
       }
    }

    /**
     * SharedPreferences keys read by the default branch. A key missing from the default
     * preferences falls back to the default given at each read.
     */
    companion object {
        private const val SESSION_START_TIME_KEY = "com.facebook.appevents.SessionInfo.sessionStartTime"
        private const val SESSION_END_TIME_KEY = "com.facebook.appevents.SessionInfo.sessionEndTime"
        private const val SESSION_ID_KEY = "com.facebook.appevents.SessionInfo.sessionId"
        private const val SESSION_INTERRUPTION_COUNT_KEY = "com.facebook.appevents.SessionInfo.interruptionCount"
        private const val SOURCE_APPLICATION_KEY =
                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage"
        private const val SOURCE_APPLICATION_OPENED_BY_APPLINK =
                "com.facebook.appevents.SourceApplicationInfo.openedByApplink"
    }
}
