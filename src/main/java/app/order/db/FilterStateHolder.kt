package app.order.db

import app.model.CollectionTimeRange
import app.model.FilterOption
import app.model.FilterState
import app.settings.AppSettings

/**
 * The app's one filter state: selectedFilters is what the lists search with, pendingFilters is
 * what the filter sheet edits until it is applied. Both start from the state saved in AppSettings.
 */
class FilterStateHolder {
    var selectedFilters: FilterState = AppSettings.loadFilterState()
    /** The filters the lists search with now (the selected ones). */
    val currentFilter: FilterState
        get() = selectedFilters
    var pendingFilters: FilterState = selectedFilters.copy()
    val defaults = Defaults()

    /** The applied filters, as the browse list and search results read them. */
    val state: FilterState get() = selectedFilters
    val filters: FilterState get() = selectedFilters

    /**
     * Makes the pending state the selected one and saves it, so it survives a restart.
     */
    fun apply() {
        pendingFilters.applied = true
        AppSettings.saveFilterState(pendingFilters)
        selectedFilters = pendingFilters.copy()
    }

    /**
     * Clears every filter but the sort order, selected and pending, and saves the empty state.
     */
    fun clear() {
        val cleared = FilterState(filterOption = selectedFilters.filterOption)
        AppSettings.saveFilterState(cleared)
        selectedFilters = cleared
        pendingFilters = cleared.copy()
    }

    /**
     * What the sheet resets its sections to when it opens: the time range and sort order of the
     * filters last applied.
     */
    inner class Defaults {
        val originalCollection: CollectionTimeRange
            get() = selectedFilters.collectionTimeRange.let { CollectionTimeRange(ArrayList(it.times), it.is24HourFormat) }
        val defaultOption: FilterOption
            get() = selectedFilters.filterOption
    }
}
