/*
 * Round-trips the user profile through JSON with one shared Json instance. Every field has a
 * default, so fromJson still succeeds on an answer that lacks keys.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The signed-in user's profile; also sent back to the server when the user edits it.
 */
@Serializable
data class UserData(
    @SerialName("user_id")
    var userId: String? = null,
    var name: String? = null,
    var email: String? = null,
    @SerialName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("country_id")
    var countryIso: String? = null,
    @SerialName("newsletter_opt_in")
    var newsletterOptIn: Boolean = false,
    @SerialName("push_notifications_opt_in")
    var wantsPushNotifications: Boolean = false,
    @SerialName("is_manufacturer_supply_available")
    var isManufacturerSupplyAvailable: Boolean = false,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("mobile_user_loyalty_card")
    var mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    @SerialName("filter_rules_json")
    var filterRulesJson: String? = null
) {

    fun wantsNewsletter(): Boolean = newsletterOptIn

    /**
     * Fields still at their defaults are left out, because this Json keeps encodeDefaults off. For
     * example, emptyUserData encodes as {}, and fromJson turns that back into an equal UserData.
     */
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        // ignoreUnknownKeys lets fromJson accept JSON that has keys this class lacks, instead of
        // throwing.
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The stand-in while nobody is signed in: every field empty.
         */
        @JvmField
        val emptyUserData = UserData()

        // Throws on malformed JSON or a wrong-typed value, so callers must be ready for a failed
        // decode.
        @JvmStatic
        fun fromJson(s: String): UserData = json.decodeFromString(serializer(), s)
    }
}
