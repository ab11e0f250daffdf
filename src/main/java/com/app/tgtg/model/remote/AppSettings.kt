package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * App-wide settings the server sends before sign-in: legal links, the countries offered at
 * sign-up, analytics rules and session timing.
 */
@Serializable
data class AppSettings(
    var countries: ArrayList<Country>? = null,
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
    @SerialName("manufacturer_terms_url")
    var manufacturerTermsUrl: String? = null,
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("open_message_url")
    var openMessageUrl: String? = null,
    @SerialName("session_timeout_seconds")
    var sessionTimeoutSeconds: Int? = null,
    @SerialName("event_rules")
    var eventRules: String? = null,
    @SerialName("bank_transaction_fee")
    var bankTransactionFee: String? = null,
    @SerialName("purchase_rating_start")
    var purchaseRatingStart: String? = null,
    @SerialName("purchase_rating_end")
    var purhaseRatingEnd: String? = null,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
    @SerialName("careers_url")
    var careersUrl: String? = null,
    @SerialName("education_url")
    var educationUrl: String? = null,
    @SerialName("show_card_issue_warning")
    var showCardIssueWarning: Boolean = false,
    @SerialName("user_referral_terms_url")
    var userReferralTermsUrl: String? = null,
    /** Server flag: the older analytics user properties are still sent while it is on. */
    @SerialName("deprecated")
    var deprecated: Boolean = false
) {

    /** Server flag: this app version shows the message page at open_message_url once it starts. */
    @SerialName("show_message")
    var showMessage: Boolean = false

    /** Server flag: this app version may not be used; its message page blocks it (or an immediate update). */
    @SerialName("block_app")
    var blockApp: Boolean = false

    /**
     * The countries ordered by their display name, for pickers.
     */
    fun getSortedCountries(): ArrayList<Country>? =
        countries?.sortedBy { it.displayName }?.let { ArrayList(it) }

    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun fromJson(s: String): AppSettings = json.decodeFromString(serializer(), s)
    }
}
