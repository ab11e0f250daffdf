/*
 * Supplies the activity's default view model creation extras each time it is invoked.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import androidx.activity.ComponentActivity

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> Any {
    override fun invoke(): Any = activity.defaultViewModelCreationExtras
}
