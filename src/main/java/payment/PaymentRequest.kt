package payment

/**
 * One payment to resume: the order it pays, the payment the provider opened for it, and where the
 * provider sends the user back to.
 */
data class PaymentRequest(
    val orderId: String,
    val paymentId: String,
    val provider: String,
    val returnUrl: String,
    val skipAuthorization: Boolean = false
)
