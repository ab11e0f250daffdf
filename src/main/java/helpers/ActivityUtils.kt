package helpers

import android.app.Activity
import app.ui.util.MainActivityLauncher

object ActivityUtils {

    /**
     * Leaves activity for the main screen on its default tab; the launcher finishes activity.
     */
    @JvmStatic
    fun finishToHome(activity: Activity, fromWidget: Boolean) {
        MainActivityLauncher(activity).apply { setFromWidget(fromWidget) }.launch()
    }
}
