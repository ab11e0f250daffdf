package app.ui.util

import com.app.tgtg.model.remote.payment.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Writes prices in their own currency and distances in the units of the device's country.
 */
object PriceFormatter {

    private const val KM_PER_MILE = 1.609344

    /**
     * The price times quantity in the price's currency with its decimals, e.g. "€4.99"; no price
     * gives "".
     */
    @JvmStatic
    fun format(price: Price?, quantity: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        try {
            if (price.currency != null) format.currency = Currency.getInstance(price.currency)
        } catch (e: IllegalArgumentException) {
            // An unknown currency code keeps the locale's currency
        }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(price.value * quantity)
    }

    /**
     * Miles are used in the US, the UK, Liberia and Myanmar; kilometres elsewhere.
     */
    @JvmStatic
    fun usesImperialUnits(): Boolean = Locale.getDefault().country in setOf("US", "GB", "LR", "MM")

    /**
     * A distance given in kilometres, written as "1.2 km", or in miles ("0.7 mi") where those are
     * used.
     */
    @JvmStatic
    fun formatDistance(distanceKm: Double): String =
        if (usesImperialUnits()) String.format(Locale.getDefault(), "%.1f mi", distanceKm / KM_PER_MILE)
        else String.format(Locale.getDefault(), "%.1f km", distanceKm)
}

/**
 * This price times quantity as text, like PriceFormatter.format; no price gives "".
 */
fun Price?.format(quantity: Int = 1): String = PriceFormatter.format(this, quantity)
