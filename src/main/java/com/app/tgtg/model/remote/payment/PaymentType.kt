/*
 * Maps each payment type the server names to a title string and an icon drawable. PaymentMethods
 * reads this type from payment_type by constant name, so a constant's name must match the server's
 * string exactly, and renaming one breaks that match.
 */
package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * The payment types the server offers, by the names it sends; each with its title and icon.
 */
enum class PaymentType(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {
    /**
     * Each entry pairs a string resource for the title with a drawable resource for the icon, read
     * through titleResId and iconResId; a new type needs both resources.
     */
    BCMCCARD(R.string.payment_type_bcmccard, R.drawable.ic_payment_bcmccard),
    CREDITCARD(R.string.payment_type_creditcard, R.drawable.ic_payment_creditcard),
    DIRECT_BANKING(R.string.payment_type_direct_banking, R.drawable.ic_payment_direct_banking),
    FAKE_DOOR(R.string.payment_type_fake_door, R.drawable.ic_payment_fake_door),
    GIFTCARD(R.string.payment_type_giftcard, R.drawable.ic_payment_giftcard),
    GIROPAY(R.string.payment_type_giropay, R.drawable.ic_payment_giropay),
    GOOGLEPAY(R.string.payment_type_googlepay, R.drawable.ic_payment_googlepay),
    IDEAL(R.string.payment_type_ideal, R.drawable.ic_payment_ideal),
    KLARNA(R.string.payment_type_klarna, R.drawable.ic_payment_klarna),
    MBWAY(R.string.payment_type_mbway, R.drawable.ic_payment_mbway),
    PAYONLINE(R.string.payment_type_payonline, R.drawable.ic_payment_payonline),
    PAYPAL(R.string.payment_type_paypal, R.drawable.ic_payment_paypal),
    SEPA(R.string.payment_type_sepa, R.drawable.ic_payment_sepa),
    SOFORT(R.string.payment_type_sofort, R.drawable.ic_payment_sofort),
    TRUSTLY(R.string.payment_type_trustly, R.drawable.ic_payment_trustly),
    VENMO(R.string.payment_type_venmo, R.drawable.ic_payment_venmo),
    VOUCHER(R.string.payment_type_voucher, R.drawable.ic_payment_voucher),
    WALLET(R.string.payment_type_wallet, R.drawable.ic_payment_wallet),
}
