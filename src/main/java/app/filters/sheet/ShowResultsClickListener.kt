/*
 * Index 0 makes this the show-results action. With a network connection, it saves the pending
 * filters, reloads them as the selected filters, posts an event through the view model, logs the
 * chosen filters to analytics and dismisses the sheet. Without a connection, it shows a
 * connection-error toast and leaves the filters and the sheet as they are. Any other index toggles
 * vegetarian.
 */
package app.filters.sheet

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import app.analytics.AnalyticsEvent
import app.events.Event
import app.model.DietCategory
import app.settings.AppSettings
import app.ui.util.ViewUtils

class ShowResultsClickListener(
    val fragment: FiltersBottomSheetFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                if (ViewUtils.isNetworkAvailable(fragment.requireContext())) {
                    val filtersRepository = fragment.viewModel.filtersRepository

                    AppSettings.saveFilterState(filtersRepository.pendingFilters)
                    // The selected filters are set from what AppSettings loads back after the
                    // save, not assigned the pending object directly.
                    filtersRepository.selectedFilters = AppSettings.loadFilterState()

                    fragment.viewModel.events.setValue(Event(Unit))

                    val filtersViewModel = fragment.viewModel
                    val screen = fragment.source ?: ""
                    val activeFilterState = filtersViewModel.filtersRepository.selectedFilters
                    // Enum lists are logged by their names, so Day, Selected_Category and
                    // Selected_DietType are sent as lists of strings.
                    val properties = mapOf(
                        "Hide_Sold_Out" to activeFilterState.hideSoldOut,
                        "Day" to activeFilterState.collectionDays.map { it.name },
                        "Has_Time_Filter" to activeFilterState.hasTimeFilter(),
                        "Selected_Category" to activeFilterState.foodTypes.map { it.name },
                        "Selected_DietType" to activeFilterState.dietCategories.map { it.name },
                        "Screen" to screen
                    )
                    filtersViewModel.tracker.logEvent(AnalyticsEvent.ACTION_FILTER_ENABLED, properties)

                    // Close the fragment after processing the filters
                    fragment.dismiss()
                } else {
                    Toast.makeText(
                        fragment.activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> fragment.toggleDietaryPreference(DietCategory.VEGETARIAN)
        }
    }
}
