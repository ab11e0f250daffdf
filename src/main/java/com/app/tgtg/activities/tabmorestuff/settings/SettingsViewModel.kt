package com.app.tgtg.activities.tabmorestuff.settings

import androidx.lifecycle.ViewModel
import app.event2.UserRepository

/**
 * [ViewModel] for the settings screen.
 */
class SettingsViewModel(
  val userRepository: UserRepository,
) : ViewModel()
