package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way to pay: a provider's method ("adyenPaymentMethod") or a stored card
 * ("adyenSavedPaymentMethod"), with the provider's own payload as JSON text.
 */
@Serializable
@Parcelize
data class PaymentMethods(
    @SerialName("payment_type")
    var paymentType: PaymentType? = null,
    @SerialName("provider_type")
    var providerType: String? = null,
    @SerialName("payment_provider")
    var paymentProvider: String = "",
    @SerialName("adyen_payload")
    var adyenPayload: String? = null,
    @SerialName("card_identifier")
    var cardIdentifier: String? = null,
    @SerialName("display_value")
    var displayValue: String? = null,
    @SerialName("is_preferred")
    var isPreferred: Boolean = false,
    @SerialName("card_status")
    var cardStatus: CardStatus? = CardStatus.ACTIVE,
    var icons: PaymentIcons? = null,
    @SerialName("recurring_info")
    var recurringInfo: RecurringInfo? = null,
    @SerialName("has_vouchers_enabled")
    var hasVouchersEnabled: Boolean = false,
    @SerialName("show_zipcode")
    var showZipcode: Boolean = false
) : Parcelable
