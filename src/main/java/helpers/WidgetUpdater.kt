/*
 * Renders one favourites widget from a FavouriteWidgetState in a single pass. The state picks
 * either a list of item names or a message, plus an optional action button, and the whole view set
 * is then pushed to the widget. The action button's broadcast returns to the widget's own
 * provider, while a tap anywhere else opens the favourites tab.
 */
package helpers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import favourites.FavouriteWidgetState

/**
 * Draws a favourites widget for its state: the names of the favourites for sale, or a message with
 * the action that fits it (retry, switch to the customer account).
 */
object WidgetUpdater {

    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, state: FavouriteWidgetState) {
        val views = RemoteViews(context.packageName, R.layout.widget_favourites)
        var message: String? = null
        var content: String? = null
        var action: String? = null
        var actionText = 0
        // Content fills content and every other state fills message. Only business mode and the
        // two error states set action, and each of them also sets actionText, which is read only
        // when action is set.
        when (state) {
            is FavouriteWidgetState.Initial -> message = context.getString(R.string.widget_logged_out)
            is FavouriteWidgetState.BusinessMode -> {
                message = context.getString(R.string.widget_business_mode)
                action = "ACTION_CUSTOMER_ACCOUNT"
                actionText = R.string.widget_switch_to_customer
            }
            is FavouriteWidgetState.Content -> content = state.items.orEmpty()
                .joinToString("\n") { ViewUtils.getItemName(context, it) }
            is FavouriteWidgetState.EmptyFavourites -> message = context.getString(R.string.widget_no_favourites)
            is FavouriteWidgetState.NoFavouritesAvailable ->
                message = state.message.ifEmpty { context.getString(R.string.widget_no_favourites_available) }
            is FavouriteWidgetState.ErrorForRequest -> {
                message = context.getString(R.string.widget_error_no_connection)
                action = "ACTION_REFRESH"
                actionText = R.string.widget_retry
            }
            is FavouriteWidgetState.ErrorForApi -> {
                message = context.getString(R.string.widget_error)
                action = "ACTION_REFRESH"
                actionText = R.string.widget_retry
            }
        }
        // A Content state always yields a non-null string, so it wins over message. Null or empty
        // items give an empty string, and two items give their names on two lines.
        views.setTextViewText(R.id.widgetContent, content ?: message)
        if (action != null) {
            // The action goes back to the widget's own provider, which handles it in onReceive.
            val provider = appWidgetManager.getAppWidgetInfo(appWidgetId)?.provider
            val intent = Intent(action).setComponent(provider)
            // The widget id is the request code, giving each widget its own PendingIntent.
            views.setOnClickPendingIntent(
                R.id.widgetAction,
                PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setTextViewText(R.id.widgetAction, context.getString(actionText))
            views.setViewVisibility(R.id.widgetAction, View.VISIBLE)
        } else {
            // Hidden when no action applies. The visibility is set in both branches because
            // updateAppWidget replaces the widget's whole view set each time.
            views.setViewVisibility(R.id.widgetAction, View.GONE)
        }
        // A tap on the widget opens the favourites tab of the main screen.
        val open = Intent(context, MainActivity::class.java)
            .putExtra("DESTINATION", MainActivityLauncher.Destination.FAVORITES)
            .putExtra("FROM_WIDGET", true)
        views.setOnClickPendingIntent(
            R.id.widgetRoot,
            PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
