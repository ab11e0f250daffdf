/*
 * Holds the per-user settings and links the server sends, and stores them as JSON text through
 * toJson and fromJson, which share one lenient Json instance. Every field has a default, so absent
 * keys decode to false, null or an empty experiment list instead of failing.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Per-user settings the server sends at start-up.
 */
@Serializable
data class UserSettings(
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("is_user_email_verified")
    var isUserEmailVerified: Boolean = false,
    @SerialName("has_active_email_change_request")
    var hasActiveEmailChangeRequest: Boolean = false,
    @SerialName("panic_message")
    var panicMessage: String? = null,
    @SerialName("show_manufacturer_items")
    var showManufacturerItems: Boolean = false,
    @SerialName("braze_external_id")
    var brazeExternalId: String? = null,
    @SerialName("country_iso")
    var countryIso: String? = null,
    var email: String? = null,
    @SerialName("newsletter_opt_in")
    var newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in")
    var wantsPushNotifications: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
    @SerialName("my_store_url")
    var myStoreUrl: String? = null,
    @SerialName("careers_url")
    var careersUrl: String? = null,
    @SerialName("blog_url")
    var blogUrl: String? = null,
    @SerialName("has_active_orders")
    var hasActiveOrders: Boolean = false,
    @SerialName("has_any_vouchers")
    var hasAnyVouchers: Boolean = false,
    @SerialName("feature_experiments")
    var featureExperiments: List<FeatureExperimentVariant> = emptyList()
) {

    // Omits fields equal to their defaults, since encodeDefaults stays off. For example, settings
    // with only isBusiness true encode as {"is_business":true}, and fromJson restores the rest
    // from the defaults.
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // Unknown keys are skipped, so an answer with extra fields still decodes.
        private val json = Json { ignoreUnknownKeys = true }

        // Throws on malformed JSON or wrong-typed values, so the string given should come from
        // toJson or the server.
        @JvmStatic
        fun fromJson(s: String): UserSettings = json.decodeFromString(serializer(), s)
    }
}
