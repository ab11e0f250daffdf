package com.app.tgtg.activities.main

import app.event2.PushTokenService

/**
 * Where the main screen may offer the email and push prompts: the countries listed in the
 * backend's app settings.
 */
class PromptConfig(private val appRepository: PushTokenService) {

    fun isEnabledForCountry(countryIso: String?): Boolean {
        if (countryIso.isNullOrEmpty()) return false
        val countries = appRepository.getAppSettingsManager().settings?.countries ?: return false
        return countries.any { countryIso.equals(it.iso, ignoreCase = true) }
    }
}
