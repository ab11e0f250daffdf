/*
 * Keeps the card sheet's pay button in step with the card form. Each new card state enables the
 * button only when that state is valid, and rebinds its click to a CardPaymentAction built from
 * that same state, so a tap always acts on the latest entry. States that arrive after the
 * fragment's view is gone are ignored.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.databinding.CardPaymentBinding
import app.ui.extensions.setOnClick
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState

class CardStateObserver(
    outerFragment: PaymentFragment,
    cardComponent: CardComponent,
    showZipcode: Boolean
) : Observer<CardComponentState> {
    private val outerFragment: PaymentFragment
    private val cardComponent: CardComponent
    private val showZipcode: Boolean

    init {
        this.outerFragment = outerFragment
        this.cardComponent = cardComponent
        this.showZipcode = showZipcode
    }

    override fun onChanged(t: CardComponentState) {
        if (outerFragment.view != null) {
            val binding: CardPaymentBinding = outerFragment.binding!!
            val enabled = t.isValid
            binding.btnPay.isEnabled = enabled

            binding.btnPay.setOnClick(
                CardPaymentAction(
                    outerFragment, t,
                    cardComponent, showZipcode
                )
            )
        }
    }
}
