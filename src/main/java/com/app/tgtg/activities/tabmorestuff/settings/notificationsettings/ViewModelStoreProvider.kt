/*
 * Returns the activity's view model store each time it is invoked, untyped.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.viewModelStore
}
