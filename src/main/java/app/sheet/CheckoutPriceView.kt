/*
 * Inflates a two-part price row into this LinearLayout and fills the label and amount text views
 * with the given strings. Both views get the same text style: Body1_Black when isBold is true,
 * otherwise Body2_Gray.
 */
package app.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import n3.h_2

@SuppressLint("ViewConstructor")
class CheckoutPriceView(context: Context, label: String, amount: String, isBold: Boolean = false) :
    LinearLayout(context, null, 0) {

    init {
        inflate(context, R.layout.checkout_price_part_view, this)

        val style = if (isBold) R.style.Body1_Black else R.style.Body2_Gray
        findViewById<TextView>(R.id.tvLabel).apply {
            h_2.e(this, style)
            text = label
        }
        findViewById<TextView>(R.id.tvAmount).apply {
            h_2.e(this, style)
            text = amount
        }
    }
}
