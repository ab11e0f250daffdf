package common

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Redraws the home-screen favourites widgets, e.g. when another account's data is stored.
 */
object AccountCleaner {
    /**
     * An item screen opened from a widget found the item no longer for sale: the widgets are redrawn.
     */
    @JvmStatic
    fun onOpenedFromWidget(context: Context) = clean(context)

    @JvmStatic
    fun clean(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in WIDGETS) {
            val component = ComponentName(context.packageName, provider)
            val ids = manager.getAppWidgetIds(component)
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(component)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }

    private val WIDGETS = listOf(
        "com.app.tgtg.favWidget.FavouritesSmallWidget",
        "com.app.tgtg.favWidget.FavouritesLargeWidget"
    )
}
