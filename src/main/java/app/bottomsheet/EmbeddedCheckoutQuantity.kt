package app.bottomsheet

/** The quantity chosen on the checkout sheet (the donation tier for a donation). */
fun EmbeddedCheckoutDialogFragment.getSelectedQuantity(): Int = selectedQuantity
