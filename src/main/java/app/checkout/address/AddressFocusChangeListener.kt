package app.checkout.address

import android.view.View
import app.databinding.AddressFormBinding
import com.app.tgtg.R

/**
 * When the field gains focus, hides the hint view and sets the address
 * background drawable. Does nothing when focus is lost.
 */
class AddressFocusChangeListener(
    private val binding: AddressFormBinding,
    private val fragment: AddressFormFragment,
) : View.OnFocusChangeListener {
    /**
     * On gaining focus, hides the hint and applies the address background. Losing focus changes
     * nothing, so neither is restored.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.hintView.visibility = View.GONE
            fragment.binding.addressBackground.setBackgroundResource(R.drawable.checkout_address_background)
        }
    }
}
