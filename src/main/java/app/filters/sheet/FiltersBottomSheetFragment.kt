/*
 * Shows a full-height bottom sheet of search filters that edits the shared pending FilterState
 * held by the filters repository. Each toggle changes that object in place, pushes it into one of
 * the view model's filter-state setters, and then asks the search view model for a fresh result
 * count. Observers on those states and on the item count repaint the buttons and the apply label.
 * Applying hands off to applyFilters, and the close icon pushes the pending state into four
 * setters. Both then dismiss the sheet.
 */
package app.filters.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.RangeSlider
import app.analytics.AnalyticsEvent
import app.databinding.FilterBinding
import app.ui.util.ViewUtils
import kotlinx.coroutines.launch
import search.tasks.fetchItemsCount
import app.ui.util.FeatureExperiment
import app.model.CollectionDay
import app.model.CollectionTimeRange
import app.model.DietCategory
import app.model.FilterState
import app.model.FoodType

/**
 * Bottom sheet fragment for showing the filters
 */

class FiltersBottomSheetFragment : BaseSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so checkNotNull(binding) throws
     * IllegalStateException if any method here runs outside the view's lifetime.
     */
    var binding: FilterBinding? = null

    /**
     * Both view models are activity-scoped, so this sheet shares their state with the hosting
     * activity rather than owning a copy.
     */
    val viewModel: FiltersViewModel by activityViewModels()
    private val searchViewModel: SearchViewModel by activityViewModels()

    /**
     * Read from the "source" argument at the end of onViewCreated, which is before onResume sends
     * it with the screen event; null becomes an empty string there.
     */
    var source: String? = null
    private var hasPendingUpdate = false

    /**
     * A range without times gives the all-day string; otherwise the range's toString() is inserted
     * into the between template.
     */
    fun formatCollectionTimes(collectionTimes: CollectionTimeRange): String = if (!collectionTimes.hasTimeRange()) {
        getString(R.string.filters_collection_time_all_day_option)
    } else {
        getString(R.string.filters_collection_time_between_option).format(collectionTimes.toString())
    }

    /**
     * Each call flips membership: if TODAY is already in collectionDays it is removed, otherwise
     * added, so two taps restore the first state.
     */
    fun toggleCollectionDay(day: CollectionDay) {
        // The repository's pending object is changed directly, and that same instance is what the
        // setter below receives.
        val currentState = viewModel.filtersRepository.pendingFilters
        if (currentState.collectionDays.contains(day)) {
            currentState.collectionDays.remove(day)
        } else {
            currentState.collectionDays.add(day)
        }

        // The filterStateB observer then repaints the day buttons from this state.
        viewModel.setFilterStateB(currentState)
        refreshResults()
    }

    /**
     * TODAY maps to the first button and TOMORROW to the second; any other day in the set leaves
     * both buttons unchanged.
     */
    fun updateCollectionDayButtons(filterState: FilterState) {
        val g1 = checkNotNull(binding)

        val firstButtonSelected = filterState.collectionDays.contains(CollectionDay.TODAY)
        g1.firstFilterButton.applySelectedState(firstButtonSelected)

        val secondButtonSelected = filterState.collectionDays.contains(CollectionDay.TOMORROW)
        g1.secondFilterButton.applySelectedState(secondButtonSelected)
    }

    fun toggleDietaryPreference(diet: DietCategory) {
        val currentState = viewModel.filtersRepository.pendingFilters
        if (currentState.dietCategories.contains(diet)) {
            currentState.dietCategories.remove(diet)
        } else {
            currentState.dietCategories.add(diet)
        }

        viewModel.setFilterStateE(currentState)
        refreshResults()
    }

    /**
     * VEGETARIAN drives the fourth button and VEGAN the third, matching the click listeners set in
     * onViewCreated.
     */
    fun updateDietaryButtons(filterState: FilterState) {
        val g1 = checkNotNull(binding)

        val vegetarianSelected = filterState.dietCategories.contains(DietCategory.VEGETARIAN)
        g1.fourthFilterButton.applySelectedState(vegetarianSelected)

        val veganSelected = filterState.dietCategories.contains(DietCategory.VEGAN)
        g1.thirdFilterButton.applySelectedState(veganSelected)
    }

    fun toggleFoodType(food: FoodType) {
        val currentState = viewModel.filtersRepository.pendingFilters
        if (currentState.foodTypes.contains(food)) {
            currentState.foodTypes.remove(food)
        } else {
            currentState.foodTypes.add(food)
        }

        viewModel.setFilterStateD(currentState)
        refreshResults()
    }

    /**
     * Button order does not follow enum order: seventh is MEAL, fifth BAKED_GOODS, sixth GROCERIES
     * and eighth OTHER.
     */
    fun updateFoodTypeButtons(filterState: FilterState) {
        val g1 = checkNotNull(binding)

        val mealsSelected = filterState.foodTypes.contains(FoodType.MEAL)
        g1.seventhFilterButton.applySelectedState(selected = mealsSelected)

        val bakedGoodsSelected = filterState.foodTypes.contains(FoodType.BAKED_GOODS)
        g1.fifthFilterButton.applySelectedState(selected = bakedGoodsSelected)

        val groceriesSelected = filterState.foodTypes.contains(FoodType.GROCERIES)
        g1.sixthFilterButton.applySelectedState(groceriesSelected)

        val otherSelected = filterState.foodTypes.contains(FoodType.OTHER)
        g1.eighthFilterButton.applySelectedState(otherSelected)
    }

    /**
     * Offline, only a short toast is shown and no count is fetched; online, the fetch also depends
     * on the experiment variant.
     */
    fun refreshResults() {
        val viewModel = searchViewModel
        if (!ViewUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(
                activity,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Matches "Enabled_Count" case-insensitively, the same check onViewCreated uses to
            // decide whether to observe itemsCountLiveData.
            val variant = viewModel.remoteConfig.getExperimentVariant(FeatureExperiment.BROWSE_FILTER)
            if (variant.equals("Enabled_Count", ignoreCase = true)) {
                // Runs in the search view model's scope, so the fetch outlives this sheet; its
                // coroutine scope is passed into fetchItemsCount.
                viewModel.viewModelScope.launch {
                    viewModel.fetchItemsCount(this)
                }
            }
        }
    }

    //region Lifecycle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        // Height is set once the dialog is shown, when the sheet's views exist.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            ViewUtils.setupFullHeight(
                bottomSheetDialog = dialogInterface as BottomSheetDialog,
            )
        }

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.filters_bottom_sheet_fragment, container, false)
        // Binds the already-inflated root instead of inflating a second view.
        binding = FilterBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold views after they are destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenEvent(AnalyticsEvent.SCREEN_FILTER, source.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //region Observers
        viewModel.filterStateA.observe(viewLifecycleOwner, ::updateFoodTypeButtons)
        // Both filterStateB and filterStateC redraw the collection-day buttons, and filterStateA
        // and filterStateD both redraw the food-type buttons.
        viewModel.filterStateB.observe(viewLifecycleOwner, ::updateCollectionDayButtons)
        viewModel.filterStateC.observe(
            viewLifecycleOwner,
            ::updateCollectionDayButtons
        )
        viewModel.filterStateD.observe(viewLifecycleOwner, ::updateFoodTypeButtons)
        viewModel.filterStateE.observe(viewLifecycleOwner, ::updateDietaryButtons)
        with(searchViewModel) {

            // Starts with the plain label; a count only replaces it when the experiment branch
            // below observes one.
            updateShowResultsButton("")
            val variant = remoteConfig.getExperimentVariant(FeatureExperiment.BROWSE_FILTER)
            if (variant.equals("Enabled_Count", ignoreCase = true)) {
                // A null count becomes an empty string, which restores the plain label in
                // updateShowResultsButton.
                itemsCountLiveData.observe(viewLifecycleOwner) { count ->
                    updateShowResultsButton(count?.toString().orEmpty())
                }
            }
        }

        binding!!.run {
            // Pushes the current pending object into four setters before closing, without calling
            // applyFilters.
            this.closeIcon.setOnClickListener {
                val filterState = viewModel.filtersRepository.pendingFilters
                viewModel.setFilterStateB(filterState)
                viewModel.setFilterStateC(filterState)
                viewModel.setFilterStateE(filterState)
                viewModel.setFilterStateD(filterState)
                dismiss()
            }
            //region apply
            (getString(R.string.Filters_show_results_button)).let {
                applyButton.text = it
                // Applying passes the source along, so the apply path gets the same origin the
                // screen event used.
                applyButton.setOnClickListener {
                    viewModel.applyFilters(requireContext(), source.orEmpty())
                    dismiss()
                }
            }
            // Tapping the title clears the filters through the view model.
            titleText.setOnClickListener {
                viewModel.clearFilters()
            }
            //endregion

        }

        //region section 5 : Hide sold out
        val filterSetting = viewModel.filtersRepository.pendingFilters

        // The checkbox is seeded before its listener is attached, so setting isChecked here does
        // not write back to the state.
        checkNotNull(binding).apply {
            //1. Initialize with the current filter state
            checkBox.isChecked = filterSetting.hideSoldOut

            //2. Update the filter state on toggle
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.filtersRepository.pendingFilters.hideSoldOut = isChecked
            }
        }
        //endregion

        //region Section 3 : Collection times
        updateCollectionDayButtons(viewModel.filtersRepository.pendingFilters)
        //Click Listeners
        checkNotNull(binding).apply {
            // Taps only change the pending state; the observers, not these listeners, redraw the
            // selection.
            firstFilterButton.setOnClickListener {
                toggleCollectionDay(CollectionDay.TODAY)
            }

            secondFilterButton.setOnClickListener {
                toggleCollectionDay(CollectionDay.TOMORROW)
            }
        }
        //endregion

        //region Section 2: Pickup times
        val filterSetting3 = viewModel.filtersRepository.pendingFilters
        with(
            checkNotNull(binding),
        ) {
            val defaultPickupTime = filterSetting3.collectionTimeRange.times
            val text = formatCollectionTimes(filterSetting3.collectionTimeRange)
            priceLabel.text = text
            priceSlider.values = defaultPickupTime

            // Fires on every value step and rewrites both the pending time range and the label
            // immediately.
            priceSlider.addOnChangeListener(
                RangeSlider.OnChangeListener { s: RangeSlider, value: Float, fromUser: Boolean ->
                    viewModel.filtersRepository.pendingFilters.collectionTimeRange.times = s.values
                    priceLabel.text = formatCollectionTimes(viewModel.filtersRepository.pendingFilters.collectionTimeRange)
                },
            )

            priceSlider.addOnSliderTouchListener(
                object : RangeSlider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(s: RangeSlider) {
                    }

                    // The count is refreshed only when a drag ends, so one drag across many steps
                    // triggers one fetch instead of one per step.
                    override fun onStopTrackingTouch(s: RangeSlider) {
                        refreshResults()
                    }
                },
            )
        }
        //endregion

        //region Section  : Food Type
        checkNotNull(binding).apply {
            // Paints the current selection before any click, since the observers only react to
            // later changes.
            updateFoodTypeButtons(viewModel.filtersRepository.pendingFilters) // Show the current selection

            seventhFilterButton.setOnClickListener {
                toggleFoodType(FoodType.MEAL)
            }

            fifthFilterButton.setOnClickListener {
                toggleFoodType(FoodType.BAKED_GOODS)
            }

            sixthFilterButton.setOnClickListener {
                toggleFoodType(FoodType.GROCERIES)
            }

            eighthFilterButton.setOnClickListener {
                toggleFoodType(FoodType.OTHER)
            }
        }
        //endregion Food Type

        //region Section: DietaryPrefs
        checkNotNull(binding).apply {
            // Same reason as the food-type section: the initial state is drawn directly from
            // pendingFilters.
            updateDietaryButtons(viewModel.filtersRepository.pendingFilters) // Ensure correct state on launch

            fourthFilterButton.setOnClickListener {
                toggleDietaryPreference(DietCategory.VEGETARIAN)
            }


            thirdFilterButton.setOnClickListener {
                toggleDietaryPreference(DietCategory.VEGAN)
            }
        }
        //endregion

        //region ResetOldSections
        viewModel.filtersRepository.pendingFilters.collectionTimeRange = viewModel.filtersRepository.defaults.originalCollection
        // Runs after the sections above have already read pendingFilters, so the slider and its
        // label were filled from the range in place before this reset.
        viewModel.filtersRepository.pendingFilters.filterOption = viewModel.filtersRepository.defaults.defaultOption
        //endregion
        // Extract source from bundle
        arguments?.let { source = it.getString("source") }
    }
    //endregion

    fun updateShowResultsButton(searchCount: String) {
        // Called from onViewCreated and the count observer, both while the binding is set.
        val g1 = checkNotNull(binding)
        val text: String =
            if (searchCount.isEmpty()) {
                // An empty count gives the plain label; a count of 12 becomes "12" and is inserted
                // into the count template.
                getString(R.string.Filters_show_results_button)
            } else {
                getString(R.string.Filters_show_results_count_button).format(searchCount)
            }
        g1.applyButton.text = text
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
