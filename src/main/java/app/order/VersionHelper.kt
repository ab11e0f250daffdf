package app.order

import android.content.Context
import app.order.db.AppSettingsManager

/**
 * App version checks against the server's app settings.
 */
object VersionHelper {
    /**
     * True while the server asks this version to show its update message or block screen.
     */
    fun isCurrentAppOutdated(context: Context): Boolean = AppSettingsManager.instance.showMessageOrBlock
}
