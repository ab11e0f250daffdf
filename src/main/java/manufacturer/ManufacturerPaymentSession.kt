package manufacturer

/**
 * The payment session a delivery item's checkout runs under: the session id the checkout sheet
 * reopens with after a cancelled, aborted or provider-less payment.
 */
class ManufacturerPaymentSession(val sessionId: String)
