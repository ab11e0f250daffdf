package app.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.databinding.CheckoutBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * The checkout's one-tap button for the user's preferred payment method; hidden until it is bound
 * to a method.
 */
class PreferredBuyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun bind(paymentType: PaymentType, listener: View.OnClickListener) {
        text = context.getString(R.string.checkout_buy_with_preferred, paymentType.name.lowercase().replace('_', ' '))
        setOnClickListener(listener)
        visibility = View.VISIBLE
    }
}

/** The checkout sheet's one-tap button for the user's preferred payment method. */
val CheckoutBinding.preferredBuyButton: PreferredBuyButton?
    get() = root.findViewById(R.id.preferredBuyButton)

