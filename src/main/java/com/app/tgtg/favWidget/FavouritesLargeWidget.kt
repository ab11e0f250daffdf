/*
 * Provides the large favourites home-screen widget. Enabling it logs an event and enqueues a
 * unique periodic job named "largeWidget" that runs WidgetUpdateWorker; disabling it cancels that
 * job. Custom broadcast actions log a refresh reason, may toggle business mode or flag a content
 * refresh, and then call AccountCleaner.clean. onUpdate works on the IO dispatcher to choose one
 * state (Initial, BusinessMode, cached content when offline, or freshly loaded content) and pushes
 * that same state to every widget id it was given.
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
import androidx.work.WorkManager
import favourites.FavouriteWidgetLoader
import favourites.FavouriteWidgetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.work.PeriodicWorkRequest
import app.logging.AppLogger
import common.AccountCleaner
import app.settings.AppSettings as AppSettings2
import app.order.db.UserDataManager
import app.ui.util.ViewUtils
import helpers.WidgetUpdater.updateWidget as updateAppWidget
import java.util.concurrent.TimeUnit

class FavouritesLargeWidget : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.ACTION_WIDGET_DISABLED)
        WorkManager.getInstance(context).cancelUniqueWork("largeWidget")
    }

    override fun onEnabled(context: Context) {
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.ACTION_WIDGET_ENABLED)
        // KEEP leaves an already scheduled chain untouched, so enabling again does not restart its
        // period; the request carries type "largeWidget" as input data.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "largeWidget",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, 60, TimeUnit.HOURS)
                .setInputData(Data.Builder().putString("type", "largeWidget").build())
                .build()
        )
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Calling super first keeps AppWidgetProvider's standard dispatch, such as onUpdate and
        // onEnabled, working alongside the custom actions.
        super.onReceive(context, intent)

        AppLogger.log("Worker recived")

        when (intent?.action) {
            "ACTION_REFRESH" -> {
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Retry")
                AccountCleaner.clean(context)
            }

            "ACTION_CUSTOMER_ACCOUNT" -> {
                val settings = AppSettings2.settings
                val isSystemBusiness = UserDataManager.getUserSettings().isBusiness
                // Flips the stored business-mode flag. With nothing stored, the default is the
                // account's isBusiness, so for a business account the first toggle writes false.
                settings.edit().putBoolean("isBusinessMode", !settings.getBoolean("isBusinessMode", isSystemBusiness)).apply()
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Customer_Account")
                AccountCleaner.clean(context)
            }

            "ACTION_CONTENT_REFRESH" -> {
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_REFRESH_WIDGET, "Reason", "Update")
                // onUpdate reads this flag, discards the cached content once and then clears the
                // flag.
                AppSettings2.requestUpdateWidget = true
                AccountCleaner.clean(context)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A logged-out user takes precedence over business mode; null means an ordinary
            // logged-in customer, which goes on to the favourites content below.
            val state: FavouriteWidgetState? = if (!UserDataManager.isLoggedIn) {
                FavouriteWidgetState.Initial
            } else if (AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)) {
                FavouriteWidgetState.BusinessMode
            } else {
                null
            }
            if (state != null) {
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(context, appWidgetManager, appWidgetId, state)
                }
                return@launch
            }

            if (AppSettings2.requestUpdateWidget) {
                // Clearing the cache means that if the device is also offline, the widget shows
                // ErrorForRequest rather than stale content.
                AppSettings2.widgetContent = null
                AppSettings2.requestUpdateWidget = false
            }

            // Offline, the cached response is shown, and a missing or empty cache shows
            // ErrorForRequest; online, the content is loaded.
            if (!ViewUtils.isNetworkAvailable(context)) {
                val response = AppSettings2.widgetContent
                val newState = if (response == null || response.items.isNullOrEmpty()) {
                    FavouriteWidgetState.ErrorForRequest
                } else {
                    FavouriteWidgetState.Content(response.currentTime, response.items)
                }
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(context, appWidgetManager, appWidgetId, newState)
                }
                return@launch
            }

            // The loader's result is handled through onSuccess and onFailure, so exactly one of
            // the two blocks below runs.
            val response = FavouriteWidgetLoader.loadWidgetContent()
            response.onSuccess {
                // The response is cached even when it has no items, so an offline update later
                // repeats the same empty outcome.
                AppSettings2.widgetContent = it
                val newState = if (it.items.isNullOrEmpty()) {
                    // Empty items are split by count: zero favourites gives EmptyFavourites, while
                    // some favourites with nothing available gives NoFavouritesAvailable.
                    if (it.noOfFavourites == 0) FavouriteWidgetState.EmptyFavourites
                    else FavouriteWidgetState.NoFavouritesAvailable("")
                } else {
                    FavouriteWidgetState.Content(it.currentTime, it.items)
                }
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(context, appWidgetManager, appWidgetId, newState)
                }
            }

            response.onFailure {
                // On failure the error is logged and every widget shows ErrorForApi; the cached
                // content is left as it was.
                AppLogger.logError(it)
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(context, appWidgetManager, appWidgetId, FavouriteWidgetState.ErrorForApi)
                }
            }
        }
    }
}
