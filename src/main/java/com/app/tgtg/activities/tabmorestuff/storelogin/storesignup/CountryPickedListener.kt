/*
 * Handles a country picked in the popup by saving it on the fragment's view model and showing its
 * name; a null pick changes nothing.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import app.sheet.CountryPickerPopup
import com.app.tgtg.model.remote.Country

class CountryPickedListener(val fragment: StoreSignupCountryFragment) : CountryPickerPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country?) {
        country?.let { selectedCountry ->
            fragment.viewModel.selectedCountry = selectedCountry
            fragment.countryBinding?.label?.text = selectedCountry.displayName
        }
    }
}
