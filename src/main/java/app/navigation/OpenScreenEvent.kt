package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Asks the screen to open another activity with the given extras. clearTask finishes the current
 * task after the start; forResult opens it through the screen's result launcher.
 */
class OpenScreenEvent(
    val activityClass: Class<out Activity>,
    val bundle: Bundle? = null,
    val clearTask: Boolean = false,
    val forResult: Boolean = false,
) : NavigationEvent() {

    fun toIntent(context: Context): Intent {
        val intent = Intent(context, activityClass)
        bundle?.let { intent.putExtras(it) }
        return intent
    }

    fun createIntent(context: Context): Intent = toIntent(context)
}
