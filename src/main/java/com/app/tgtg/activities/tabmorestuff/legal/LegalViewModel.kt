package com.app.tgtg.activities.tabmorestuff.legal

import androidx.lifecycle.ViewModel
import app.event2.UserRepository
import app.order.db.UserDataManager
import app.settings.AppSettings as AppSettings2

class LegalViewModel(
    private val userRepository: UserRepository,
) : ViewModel() {

    /** Where the app settings (terms and delivery terms links) come from: the user repository. */
    val settingsRepository: UserRepository
        get() = userRepository

    val repository: UserRepository
        get() = userRepository

    /**
     * The stored setting wins; the user's isBusiness flag is only the default when no value was
     * saved.
     */
    fun isBusinessMode(): Boolean = AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)
}
