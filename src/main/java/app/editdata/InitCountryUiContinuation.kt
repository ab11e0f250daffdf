package app.editdata

import android.view.View
import app.databinding.EditDataBinding
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

internal suspend fun EditDataActivity.initCountryUi(bind: EditDataBinding) {
    try {
        val countries = viewModel.loadSortedCountries()
        bind.countryInput.visibility = View.VISIBLE
        // A null list is shown as empty; a null countryIso throws here and sends control to the
        // fallback.
        showCountries(countries ?: arrayListOf(), viewModel.userRepository.getUser().countryIso!!)
    } catch (e: Throwable) {
        // Fall back to the unsorted country list
        bind.countryInput.visibility = View.VISIBLE
        // Any failure in the sorted path, including a missing countryIso, ends up here; with a
        // null countryIso the list shows with no country marked.
        val countries = viewModel.loadCountries()
        showCountries(countries ?: arrayListOf(), viewModel.userRepository.getUser().countryIso ?: "")
    }
}
