/*
 * Finds the sorted country list in the app settings and stores in the view model the country whose
 * ISO matches the user's. It then posts the list to the view model's lazily created LiveData.
 */
package app.ui.storesignup

import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import com.app.tgtg.model.remote.Country

suspend fun getCountriesListCoroutine(viewModel : StoreSignupViewModel) {
    try {
        val settings = viewModel.appRepository.getAppSettingsManager().settings
        val sortedCountries : ArrayList<Country>? =
            if (settings != null) settings.getSortedCountries() else ArrayList()
        if (sortedCountries != null) {
            for (country: Country in sortedCountries) {
                // The loop does not stop at a match, so if several countries share the ISO the
                // last one wins. With no match, selectedCountry keeps its earlier value.
                if (country.iso == viewModel.userRepository.user.countryIso) viewModel.selectedCountry = country
            }
        }

        val countriesLiveData = viewModel.liveDataLazy.value
        // The settings are read again here, so a null at this point posts an empty list.
        val currentSettings = viewModel.appRepository.getAppSettingsManager().settings
        countriesLiveData.postValue(
            if (currentSettings != null) currentSettings.getSortedCountries() else ArrayList())
    } catch (ex: Exception) {
    }
}
