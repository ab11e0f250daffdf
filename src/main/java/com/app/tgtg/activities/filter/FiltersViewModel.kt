/*
 * Connects the filter sheet to FilterStateHolder, which keeps a pending filter set and a selected
 * one. The sheet's sections observe filterStateA–E, and five lazily created LiveData receive the
 * states built by the two setFilterSelection methods. applyFilters and clearFilters change the
 * holder first and then set events, so observers that reload read the updated filters. Every
 * LiveData here is written with setValue, so callers must be on the main thread.
 */
package com.app.tgtg.activities.filter

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.Event
import javax.inject.Inject
import app.model.FilterState
import app.order.db.FilterStateHolder
import app.settings.AppSettings as AppSettings2

class FiltersViewModel @Inject constructor(
    val filtersRepository: FilterStateHolder,
    val tracker: EventTrackingManager
) : ViewModel() {
    /**
     * The MutableLiveData is created only on the first read of .value; the setFilterSelection
     * methods do that if nothing has observed it yet.
     */
    val tastedFavouriteLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val notTastedFavouriteLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val userPickLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val noSurpriseLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val darkKitchenLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }

    val events = MutableLiveData<Event<Unit>>()
    /**
     * This is the same object as events, so both names reach the same observers.
     */
    val eventsView = events

    /**
     * The filter sheet's sections observe these: A and D the food types, B the collection days, C
     * the collection time and E the diets.
     */
    val filterStateA = MutableLiveData<FilterState>()
    val filterStateB = MutableLiveData<FilterState>()
    val filterStateC = MutableLiveData<FilterState>()
    val filterStateD = MutableLiveData<FilterState>()
    val filterStateE = MutableLiveData<FilterState>()

    /**
     * Only B–E have setters. In this class only clearFilters writes filterStateA.
     */
    fun setFilterStateB(filterState: FilterState) {
        filterStateB.value = filterState
    }

    fun setFilterStateC(filterState: FilterState) {
        filterStateC.value = filterState
    }

    fun setFilterStateD(filterState: FilterState) {
        filterStateD.value = filterState
    }

    fun setFilterStateE(filterState: FilterState) {
        filterStateE.value = filterState
    }

    /**
     * Logs the event with the Source value as its only parameter.
     */
    fun trackScreenEvent(event: AnalyticsEvent, source: String) {
        tracker.logEvent(event, mapOf("Source" to source))
    }

    /**
     * Makes the sheet's pending filters the ones the lists search with, saves them, tracks them
     * and tells the lists to reload.
     */
    fun applyFilters(context: Context, source: String) {
        // apply runs before selectedFilters is read, so the logged values are the filters just
        // applied, not the previous ones.
        filtersRepository.apply()
        val filterState = filtersRepository.selectedFilters
        // Days, food types and diets are logged by name. An empty selection logs an empty list.
        tracker.logEvent(
            AnalyticsEvent.ACTION_FILTER_ENABLED,
            mapOf(
                "Source" to source,
                "Hide_Sold_Out" to filterState.hideSoldOut,
                "Day" to filterState.collectionDays.map { it.name },
                "Has_Time_Filter" to filterState.hasTimeFilter(),
                "Selected_Category" to filterState.foodTypes.map { it.name },
                "Selected_DietType" to filterState.dietCategories.map { it.name }
            )
        )
        // Set last, after saving and logging, so the lists reload with the committed filters.
        events.value = Event(Unit)
    }

    /**
     * Clears every filter, redraws the sheet's sections and tells the lists to reload.
     */
    fun clearFilters() {
        filtersRepository.clear()
        // After clear, the same pending state is pushed to all five sections so that each one
        // redraws from it.
        val filterState = filtersRepository.pendingFilters
        filterStateA.value = filterState
        filterStateB.value = filterState
        filterStateC.value = filterState
        filterStateD.value = filterState
        filterStateE.value = filterState
        events.value = Event(Unit)
    }

    /**
     * Replaces the selected filters with a fresh state, keeping showCategories only when selected
     * is true. It then resets pending from AppSettings2 and pushes the new selected state to the
     * five lazy LiveData.
     */
    fun setFilterSelection(selected: Boolean) {
        filtersRepository.selectedFilters = if (selected) {
            // showCategories is read before the assignment, so it copies the previous selected
            // value.
            FilterState(
                false,
                showCategories = filtersRepository.selectedFilters.showCategories
            )
        } else {
            FilterState(false)
        }

        filtersRepository.pendingFilters = AppSettings2.createFilterState()

        tastedFavouriteLiveData.value.value = filtersRepository.selectedFilters
        notTastedFavouriteLiveData.value.value = filtersRepository.selectedFilters
        userPickLiveData.value.value = filtersRepository.selectedFilters
        noSurpriseLiveData.value.value = filtersRepository.selectedFilters
        darkKitchenLiveData.value.value = filtersRepository.selectedFilters
    }

    /**
     * Same state as setFilterSelection, but it is written only to pending, so the selected filters
     * used by the lists stay unchanged.
     */
    fun setFilterSelectionLocal(selected: Boolean) {
        val filterState = if (selected) {
            // showCategories is taken from the selected filters, not from pending.
            FilterState(
                false,
                showCategories = filtersRepository.selectedFilters.showCategories
            )
        } else {
            FilterState(false)
        }

        filtersRepository.pendingFilters = filterState

        tastedFavouriteLiveData.value.value = filterState
        notTastedFavouriteLiveData.value.value = filterState
        userPickLiveData.value.value = filterState
        noSurpriseLiveData.value.value = filterState
        darkKitchenLiveData.value.value = filterState
    }
}
