/*
 * Returns the activity's default view model provider factory each time it is invoked.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import androidx.activity.ComponentActivity

class ViewModelFactoryProvider(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
