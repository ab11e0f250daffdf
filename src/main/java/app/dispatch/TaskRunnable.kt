/*
 * Bundles many unrelated deferred jobs into one Runnable. The caller picks a branch with the
 * integer kind and passes two untyped operands, target and argument, which each branch casts to
 * the types it expects. A kind paired with the wrong operands fails with ClassCastException when
 * run, not when built. Branches cover font callbacks, fragment strict mode, location picker and
 * order screen animation, the discover rating card, an install ping, event queue batching, a user
 * data cache, retry filtering, view indexing timers, settings callbacks, subscriber dispatch,
 * thread priority setup and failure reporting for futures. Kinds 7, 8, 9 and 11 skip their work
 * while CrashGuard marks their owner as crashing, and report any Throwable to it.
 */
package app.dispatch

import analytics.AppIdPair
import analytics.EventLoggerCore
import analytics.EventQueue
import analytics.FlushMode
import analytics.FlushTrigger
import analytics.LoggedEvent
import analytics.UserDataCache

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.a1_2
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.z0_2

import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.RatingCard
import com.facebook.FacebookException
import com.facebook.login.widget.LoginButton
import com.google.firebase.messaging.FirebaseMessaging

import app.settings.AppSettings as AppPreferences
import common.DeviceIdentity

import concurrency.PriorityThreadConfig
import concurrency.ScheduledFutureWrapper

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

import database.LoggingDatabase

import app.discover.DiscoverAdapter
import app.discover.OrderRatingController

import eventbus.EventType
import eventbus.Subscriber

import eventfilter.EventRetryFilter

import indexing.ViewIndexRunner

import locationpicker.LocationPickerView
import app.location.picker.MapPaddingAnimatorListener

import app.map.MapAdapter

import org.json.JSONException

import sdk.ApiRequest
import sdk.SdkCore

import sdkevents.ActivityPayloads

import sdkinternal.AttributionIds
import sdkinternal.SettingsFetcher

import tasks.CompletionSource

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * kind selects the branch in run. target and argument are held as given and cast only there. An
 * unmatched kind falls to the last branch, which treats the operands as a FirebaseMessaging and a
 * CompletionSource.
 */
class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as FontResources.FontCallback).onFontLoaded(argument as Typeface)
            1 -> a1_2.a(target as a1_2, argument as a1_2.a_2)
            2 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                // The log line first records which fragment caused the violation. Rethrowing it on
                // whatever thread runs this makes the penalty fatal.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            3 -> {
                val database = target as LoggingDatabase
                val sql = argument as String
                throw NullPointerException()
            }
            4 -> {
                val locationPickerView = target as LocationPickerView
                val mapController = argument as MapAdapter
                // The !! means a location picker without a bottom sheet behavior throws
                // NullPointerException here.
                val behavior = locationPickerView.bottomSheetBehavior!!
                // The offset is behavior.A() minus the top panel height. For example, 900 with a
                // 150 px panel gives 750.
                val overlayOffset = behavior.A() - locationPickerView.findCachedView(R.id.topPanel)
                    .let { it as RelativeLayout }.height
                val shadowMarker =
                    locationPickerView.findCachedView(R.id.shadowMarker)
                        .let { it as ImageView }.layoutParams as ConstraintLayout.LayoutParams
                // Animates an int from 0 to overlayOffset over 200 ms. The listener receives this
                // animator and the shadow marker's layout params on each frame.
                val heightAnimator =
                    ValueAnimator.ofInt(0, overlayOffset).apply {
                        addUpdateListener(
                            MapPaddingAnimatorListener(
                                locationPickerView, this, shadowMarker
                            )
                        )
                        duration = 200
                    }

                heightAnimator.start()

                // The overlay gets the same offset the animation ends at, so both agree once it
                // finishes. The map is set only after that offset.
                locationPickerView.findCachedView(R.id.locationOverLay)
                    .let { it as LocationPickerOverlay }.setOffset(overlayOffset)

                locationPickerView.findCachedView(R.id.locationOverLay)
                    .let { it as LocationPickerOverlay }.setMap(mapController)
            }
            5 -> {
                val orderActivity = target as OrderActivity
                val slideIn = argument as TranslateAnimation

                orderActivity.findCachedView(R.id.orderBottomSheet)
                    .let { it as CoordinatorLayout }.startAnimation(slideIn)
                // peekHeight takes the sheet's height right after the animation starts. A sheet
                // that has not been laid out yet would give 0.
                orderActivity.peekHeight =
                    orderActivity.findCachedView(R.id.orderBottomSheet)
                        .let { it as CoordinatorLayout }.height
            }
            6 -> {
                val orderRatingController = target as OrderRatingController
                val discoverAdapter = argument as DiscoverAdapter

                val ratingBucket = orderRatingController.bucket
                // indexOfRowType returns -1 when the rating card is no longer listed. In that case
                // nothing is removed, but the order id is still recorded below.
                val ratingBucketIndex = discoverAdapter.indexOfRowType(ratingBucket)
                if (ratingBucketIndex != -1) {
                    // Removing from buckets before notifyItemRemoved keeps the adapter's data and
                    // its change notification in step.
                    discoverAdapter.buckets.removeAt(ratingBucketIndex)
                    discoverAdapter.notifyItemRemoved(ratingBucketIndex)
                    discoverAdapter.completionCallback?.invoke()
                }

                // The cast requires the bucket to be a RatingCard. orderId may be null, and
                // String.format then writes "null".
                val orderId =
                    (ratingBucket as RatingCard).bucket.ratingOrder?.orderId
                val editor = AppPreferences.appsettings.edit()
                // Appends to a semicolon-joined list: a stored "a;b" and order 42 become "a;b;42".
                // Nothing removes duplicates, so dismissing the same order twice stores it twice.
                editor
                    .putString(
                        "_orderratingdismissed",
                        String.format(
                            "%s;%s",
                            *arrayOf(
                                AppPreferences.appsettings.getString(
                                    "_orderratingdismissed",
                                    "DismissedOrderList"
                                ), orderId
                            )
                        )
                    )
                    .apply()
            }
            7 -> {
                val context = target as Context
                val appId = argument as String
                if (!CrashGuard.isObjectCrashing(SdkCore)) {
                    try {
                        try {
                            val aiIdPair = AttributionIds.fromContext(context)
                            val transactionRow = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )
                            val pingKey = appId + "ping"
                            // A value of 0 means no successful ping has been stored for this app
                            // id.
                            val pingTime = transactionRow.getLong(pingKey, 0L)

                            val jsonObject = try {
                                ActivityPayloads.build(
                                    ActivityPayloads.ActivityType.MOBILE_INSTALL_EVENT,
                                    aiIdPair,
                                    DeviceIdentity.getAnonymousDeviceId(context),
                                    SdkCore.getLimitEventUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // The wrapped error is caught by the inner catch below and
                                // dropped, like any other failure of the ping.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // With appId "123" the path is "123/activities".
                            val basePath = String.format("%s/activities", *arrayOf<Any>(appId))
                            val appAttributePost = ApiRequest.newPost(
                                null, basePath, jsonObject, null
                            )

                            // the request is only sent while no install ping has been stored yet
                            if (pingTime == 0L && appAttributePost.execute().error == null) {
                                // The timestamp is stored only after a response without error, so
                                // a failed post is tried again on a later run.
                                transactionRow.edit().run {
                                    putLong(pingKey, System.currentTimeMillis())
                                    apply()
                                }
                            }
                        } catch (e: Exception) {
                            // a failed install ping is ignored
                        }
                    } catch (e: Throwable) {
                        // Throwables that are not Exceptions, such as Errors, get past the inner
                        // catch and are reported here against SdkCore.
                        CrashGuard.handleThrowable(e, SdkCore)
                    }
                }
            }
            8 -> {
                val accessTokenAppId = target as AppIdPair
                val appEvent = argument as LoggedEvent
                if (!CrashGuard.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        val eventCollection = EventQueue.collection
                        // Adds under the shared collection's lock. If getSessionEvents returns
                        // null, the event is dropped.
                        synchronized(eventCollection) {
                            eventCollection.getSessionEvents(accessTokenAppId)?.addEvent(appEvent)
                        }
                        // Flushes at once when the count passes the threshold, unless flush mode
                        // is EXPLICIT_ONLY. Otherwise it arms one flush 15 s ahead if none is
                        // pending, so a burst of events shares a single scheduled flush.
                        if (EventLoggerCore.getFlushMode() != FlushMode.EXPLICIT_ONLY &&
                            EventQueue.collection.eventCount() > EventQueue.flushThreshold
                        ) {
                            EventQueue.flush(FlushTrigger.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            EventQueue.scheduledFlush =
                                EventQueue.scheduler.schedule(EventQueue.flushTask, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, EventQueue::class.java)
                    }
                }
            }
            9 -> {
                val targetApp = target as String
                val applicationId = argument as String
                if (!CrashGuard.isObjectCrashing(UserDataCache::class.java)) {
                    try {
                        // The cache is initialized on first use, before its preferences are
                        // written.
                        if (!UserDataCache.initialized.get()) {
                            UserDataCache.initialize()
                        }
                        // Stores applicationId under the key targetApp. A repeated key overwrites
                        // the earlier value.
                        UserDataCache.sharedPreferences.edit().putString(targetApp, applicationId).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, UserDataCache::class.java)
                    }
                }
            }
            10 -> {
                val eventFlags = target as Int?
                val filteredEvents = argument as List<*>
                // Acts only on codes listed as unknown and not already reported. A null eventFlags
                // is matched as null against both collections.
                if (eventFlags !in EventRetryFilter.reportedCodes && eventFlags in EventRetryFilter.unknownCodes) {
                    when {
                        // Caps requeues at five: with the counter starting at 0, calls one to five
                        // prepend events, and the sixth clears the list and resets the counter.
                        EventRetryFilter.eventsRetryCount >= 5 -> {
                            EventRetryFilter.unknownEvents.clear()
                            EventRetryFilter.eventsRetryCount = 0
                        }
                        else -> {
                            @Suppress("UNCHECKED_CAST")
                            (EventRetryFilter.unknownEvents as MutableList<Any?>).addAll(0, filteredEvents)
                            EventRetryFilter.eventsRetryCount++
                        }
                    }
                }
            }
            11 -> {
                val self = target as ViewIndexRunner
                val indexTask = argument as TimerTask

                if (!CrashGuard.isObjectCrashing(ViewIndexRunner::class.java)) {
                    try {
                        try {
                            // Cancelling the previous timer first leaves only one indexing loop
                            // running. Clearing lastDigest drops the value the previous loop left.
                            self.indexingTimer?.cancel()
                            self.lastDigest = null
                            val timer = Timer()
                            // Runs indexTask at once, then every 1000 ms on the timer's own
                            // thread. A TimerTask can be scheduled only once, so reusing one
                            // throws IllegalStateException, which the catch logs.
                            timer.scheduleAtFixedRate(indexTask, 0L, 1000L)
                            self.indexingTimer = timer
                        } catch (e: Exception) {
                            Log.e(ViewIndexRunner.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, ViewIndexRunner::class.java)
                    }
                }
            }
            12 -> {
                (target as SettingsFetcher.Callback).onSuccess()
            }
            13 -> {
                val appId = target as String
                val loginButton = argument as LoginButton

                // querySettings runs on the calling thread. Only its result is posted to the login
                // button's activity UI thread.
                val appSettings = SettingsFetcher.querySettings(appId, false)
                loginButton.activity.runOnUiThread(z0_2(loginButton, 8, appSettings))
            }
            14 -> {
                ((target as Map.Entry<*, *>).key as Subscriber).onEvent(argument as EventType)
            }
            15 -> {
                val config = target as PriorityThreadConfig
                val runnable = argument as Runnable
                // The priority and policy are set on the current thread before running. They
                // therefore apply to runnable and stay in place for later work on that thread.
                Process.setThreadPriority(config.threadPriority)
                // A null policy leaves the thread's StrictMode policy as it was.
                config.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }
            16 -> {
                val task = target as Runnable
                val resultSink = argument as ScheduledFutureWrapper.ResultSink
                try {
                    // A failure is recorded in the sink and then rethrown, so the executing thread
                    // still sees it.
                    task.run()
                } catch (e: Exception) {
                    (resultSink as ScheduledFutureWrapper.DefaultResultSink).fail(e)
                    throw e
                }
            }
            else -> {
                // Fallback for any kind not matched above, including negative values.
                FirebaseMessaging.d(target as FirebaseMessaging, argument as CompletionSource<String?>)
            }
        }
    }
}
