/*
 * Drives a home-screen favourites widget by choosing one FavouriteWidgetState per refresh and
 * passing it to WidgetUpdater for each widget id. When the first instance is enabled, it schedules
 * a unique periodic WidgetUpdateWorker named "smallWidget". That worker broadcasts the standard
 * update action back to this provider so that onUpdate runs, and disabling the last instance
 * cancels the work. Custom broadcast actions set shared AppSettings2 flags and then call
 * AccountCleaner. onUpdate reads those flags, the login state and the cached widgetContent, and
 * may reset the flag and replace the cache.
 */
package com.app.tgtg.favWidget

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import favourites.FavouriteWidgetLoader
import favourites.FavouriteWidgetState
import app.settings.AppSettings as AppSettings2
import common.AccountCleaner
import helpers.WidgetUpdater
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.order.db.UserDataManager
import app.ui.util.ViewUtils

class FavouritesSmallWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        EventTrackingManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_ENABLED)

        // The "type" value is how WidgetUpdateWorker picks this provider; any value other than
        // "largeWidget" selects it.
        val builder = PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, 60, TimeUnit.HOURS)
        val data = Data.Builder()
        data.putString("type", "smallWidget")
        builder.setInputData(data.build())
        val workManager = WorkManager.getInstance(context)

        // no network constraint is set; the login status is checked
        // when the widgets get updated
        workManager.enqueueUniquePeriodicWork("smallWidget", ExistingPeriodicWorkPolicy.KEEP, builder.build())
    }

    override fun onDisabled(context: Context) {
        EventTrackingManager.instance.logEvent(AnalyticsEvent.ACTION_WIDGET_DISABLED)
        val workManager = WorkManager.getInstance(context)
        // Cancels by the same unique name used when enqueuing in onEnabled, so the two strings
        // must stay equal.
        workManager.cancelUniqueWork("smallWidget")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Calling super first lets the standard widget broadcasts still reach onUpdate, onEnabled
        // and onDisabled; the custom actions below are handled on top, and unknown actions do
        // nothing extra.
        super.onReceive(context, intent)
        when (intent?.action) {
            "ACTION_REFRESH" -> {
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Retry")
                // The non-null assertion throws if the broadcast is delivered with a null context.
                AccountCleaner.clean(context!!)
            }
            "ACTION_CUSTOMER_ACCOUNT" -> {
                // toggles the locally stored business mode
                val businessMode = !AppSettings2.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.getUserSettings().isBusiness
                )
                // When nothing is stored yet, the user settings' isBusiness value is the starting
                // point, so with isBusiness false the first toggle stores true.
                AppSettings2.settings.edit().putBoolean("isBusinessMode", businessMode).apply()
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Customer_Account")
                AccountCleaner.clean(context!!)
            }
            "ACTION_CONTENT_REFRESH" -> {
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Update")
                // onUpdate reads this flag, drops the cached content and clears the flag before
                // choosing a state.
                AppSettings2.requestUpdateWidget = true
                AccountCleaner.clean(context!!)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The state is chosen on the IO dispatcher, so onUpdate returns before the widgets are
        // redrawn.
        CoroutineScope(Dispatchers.IO).launch {
            var widgetState: FavouriteWidgetState
            // logged out and business mode users get a fixed state without loading content
            widgetState = if (!UserDataManager.isLoggedIn)
                FavouriteWidgetState.Initial
            else if (AppSettings2.settings.getBoolean(
                    "isBusinessMode",
                    UserDataManager.getUserSettings().isBusiness
                )
            )
                FavouriteWidgetState.BusinessMode
            else {
                // Once the cache is cleared, an offline device falls into the branch below with no
                // items and shows ErrorForRequest instead of older content.
                if (AppSettings2.requestUpdateWidget) {
                    AppSettings2.widgetContent = null
                    AppSettings2.requestUpdateWidget = false
                }

                // Offline, the last stored content is reused only when it has at least one item.
                if (!ViewUtils.isNetworkAvailable(context)) {
                    val cached = AppSettings2.widgetContent
                    if (cached?.items.isNullOrEmpty())
                        FavouriteWidgetState.ErrorForRequest
                    else
                        FavouriteWidgetState.Content(cached?.currentTime, cached?.items)
                } else {
                    FavouriteWidgetLoader.loadWidgetContent().fold({
                        // The result is cached even when it has no items, so a later offline
                        // refresh shows ErrorForRequest.
                        AppSettings2.widgetContent = it
                        if (it.items.isNullOrEmpty()) {
                            // For example, noOfFavourites 0 gives EmptyFavourites, while 3
                            // favourites with no listed items gives NoFavouritesAvailable with an
                            // empty string.
                            if (it.noOfFavourites == 0) {
                                FavouriteWidgetState.EmptyFavourites
                            } else {
                                FavouriteWidgetState.NoFavouritesAvailable("")
                            }
                        } else {
                            FavouriteWidgetState.Content(it.currentTime, it.items)
                        }
                    }, {
                        // A failed load leaves the previously cached content in place.
                        AppLogger.logError(it)
                        FavouriteWidgetState.ErrorForApi
                    })
                }
            }

            // Every widget id receives the same state.
            appWidgetIds.forEach {
                WidgetUpdater.updateWidget(context, appWidgetManager, it, widgetState)
            }
        }
    }
}
