/*
 * Forwards the country picked in the popup, possibly null, to the sheet's applyCountry.
 */
package app.terms

import app.sheet.CountryPickerPopup
import com.app.tgtg.model.remote.Country

class CountrySelectListener(val sheet: TermsBottomSheet) :
    CountryPickerPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country?) {
        sheet.applyCountry(country)
    }
}
