/*
 * Passes each country picked in the picker popup, which may be null, to
 * TermsAccessActivity.updateCountry for the given activity.
 */
package com.app.tgtg.activities.login.terms

import com.app.tgtg.model.remote.Country
import app.sheet.CountryPickerPopup

class CountryPickListener(private val activity: TermsAccessActivity) :
    CountryPickerPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country?) {
        TermsAccessActivity.updateCountry(activity, country)
    }
}
