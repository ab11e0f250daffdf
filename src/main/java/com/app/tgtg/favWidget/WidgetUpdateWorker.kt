/*
 * Turns a periodic WorkManager run into a standard widget update broadcast. It maps the "type"
 * input to a provider class, collects all current widget ids of that provider and sends
 * ACTION_APPWIDGET_UPDATE with them. The provider's onUpdate then does the loading and drawing.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

internal class WidgetUpdateWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing "type" fails the run without sending a broadcast.
        val widgetTypeClass = inputData.getString("type") ?: return Result.failure()
        val widgetClass = if (widgetTypeClass == "largeWidget")
            FavouritesLargeWidget::class.java
        else FavouritesSmallWidget::class.java
        val intent =  Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE,null, appContext , widgetClass)
        val appWidgetManager = AppWidgetManager.getInstance(appContext)
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(appContext, widgetClass))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        appContext.sendBroadcast(intent)
        // Success is reported once the broadcast is sent, not once the widgets are refreshed.
        return Result.success()
    }
}
