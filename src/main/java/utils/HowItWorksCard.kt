package utils

import app.settings.AppSettings

/**
 * Remembers for the signed-in user that the discover tab's how-it-works card was closed, so it is
 * not shown again (UserRepository.isHowItWorksEnabled reads the same key).
 */
fun hideHowItWorksCard() {
    AppSettings.usersettings.edit()
        .putBoolean(AppSettings.keyPrefix() + "_howItWorksCardDismissed", true)
        .apply()
}
