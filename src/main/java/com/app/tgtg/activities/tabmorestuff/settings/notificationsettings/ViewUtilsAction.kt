/*
 * Closes the activity through ViewUtils, passing the keyboard flag as true, when invoked.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import app.ui.util.ViewUtils

class ViewUtilsAction(val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        ViewUtils.closeActivity(activity, showEditTextHKeyboard = true)
    }
}
