/*
 * Each edit of the voucher code enables the action button only while the text is non-blank. It
 * also hides an error message that is showing and restores the field's normal background.
 */
package common

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.FormBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * Typing a code clears an earlier error and enables submit while the field holds text.
 */
class VoucherTextWatcher(private val activity: AddVoucherActivity, private val binding: FormBinding) : TextWatcher {
    /**
     * Only the text after the edit matters, so the earlier callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.actionButton.isEnabled = !s.isNullOrBlank()
        // The visibility check resets the background once per shown error, not on every keystroke.
        if (binding.messageText.visibility == View.VISIBLE) {
            binding.messageText.visibility = View.GONE
            binding.inputField.background =
                AppCompatResources.getDrawable(activity, R.drawable.add_voucher_text_field_background)
        }
    }
}
