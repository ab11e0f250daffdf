package app.bottomsheet

/**
 * The checkout sheet's refresh, run shortly after it opens on the cancel entry point: the price and
 * the payment options are shown again for the order being cancelled.
 */
fun EmbeddedCheckoutDialogFragment.refresh() = loadPaymentOptions()
