/*
 * Runs on every edit of the postal-code field and shares pendingInput with the fragment to skip
 * repeated work. It writes the province label and the selection back through fragment.binding and
 * selectProvince.
 */
package app.checkout.address

import android.text.Editable
import android.text.TextWatcher
import com.app.tgtg.R
import androidx.core.widget.TextViewCompat as TextAppearanceUtils

/**
 * [TextWatcher] that auto-fills the province from the postal-code
 * prefix. When at least 2 characters are entered, the first 2 are
 * matched against each province's postal prefixes; for Italian addresses
 * with exactly one match, that province is selected.
 */
class PostalCodeWatcher(
    private val fragment: AddressFormFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Below two characters, resets the label to the hint style and text and clears
        // pendingInput, so the next two-character prefix is processed even if it equals the
        // previous one.
        if (s == null || s.isEmpty() || s.length < 2) {
            TextAppearanceUtils.setTextAppearance(fragment.binding.provinceLabel, R.style.Body1_Hint)
            fragment.binding.provinceLabel.text = fragment.getString(R.string.mnu_checkout_address_province_hint)
            fragment.pendingInput = ""
            return
        }

        val prefix = s.substring(0..1)
        // Skips relabelling while the first two characters stay the same, so typing "201" after
        // "20" returns here.
        if (prefix == fragment.pendingInput) return
        fragment.pendingInput = prefix

        val provinces = ItalianProvinces.provinces
        val province = if (fragment.countryCode != "IT" || prefix.isEmpty() || prefix.length < 2) null
        else prefix.take(2).let { first2 ->
            val matches = provinces.filter { it.postal.contains(first2) }
            // A prefix shared by several provinces yields null: "20" matches MI and MB, so the
            // hint stays, while "92" matches only AG and gives the label "Agrigento (AG)".
            when (matches.size) {
                1 -> Pair("${matches[0].name} (${matches[0].abbreviation})", matches[0].abbreviation)
                else -> null
            }
        }
        if (province != null) {
            TextAppearanceUtils.setTextAppearance(fragment.binding.provinceLabel, R.style.Body1_Black)
            fragment.binding.provinceLabel.text = province.first
            fragment.selectProvince(province.second)
        } else {
            TextAppearanceUtils.setTextAppearance(fragment.binding.provinceLabel, R.style.Body1_Hint)
            fragment.binding.provinceLabel.text = fragment.getString(R.string.mnu_checkout_address_province_hint)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
