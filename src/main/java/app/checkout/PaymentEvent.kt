package app.checkout

import kotlinx.serialization.Serializable

/**
 * A step of the payment flow the checkout screen acts on; each subtype carries its serial name, so
 * encoded steps decode back to the same subtype.
 */
@Serializable
sealed class PaymentEvent
