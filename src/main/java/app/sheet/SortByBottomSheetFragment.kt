/*
 * Builds four sort rows from the activity's shared filters and marks the one in use. Each row's
 * click object receives this fragment. applyFilter writes the chosen option into both the selected
 * and pending filters, saves it and calls onSortSelected before dismissing.
 */
package app.sheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.model.FilterOption
import app.settings.AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel

/**
 * Sheet listing the sort orders of the browse list; the current one is shown bold. Picking one
 * applies it to the filters, closes the sheet and calls onSortSelected.
 */
class SortByBottomSheetFragment : InjectableBottomSheet() {

    /**
     * Set by whoever shows the sheet. When null, picking a sort only applies it and closes.
     */
    var onSortSelected: (() -> Unit)? = null
    /**
     * Comes from the activity, so the browse tab and the filters see the same repository this
     * sheet changes.
     */
    val filtersViewModel: FiltersViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sort_by_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once when the view is made. A change made elsewhere while the sheet is open is not
        // reflected.
        val current = filtersViewModel.filtersRepository.selectedFilters.filterOption
        bindRow(view.requireViewById(R.id.sortRelevance), FilterOption.RELEVANCE, current, SortRelevanceClick(this))
        bindRow(view.requireViewById(R.id.sortDistance), FilterOption.DISTANCE, current, SortDistanceClick(this))
        bindRow(view.requireViewById(R.id.sortPrice), FilterOption.PRICE, current, SortPriceClick(this))
        bindRow(view.requireViewById(R.id.sortRating), FilterOption.RATING, current, SortRatingClick(this))
    }

    /**
     * Every row's typeface is set explicitly, so only the row matching current is bold.
     */
    private fun bindRow(row: TextView, option: FilterOption, current: FilterOption, onClick: (View) -> Unit) {
        row.setTypeface(null, if (option == current) Typeface.BOLD else Typeface.NORMAL)
        row.setOnClickListener(onClick)
    }

    companion object {
        /**
         * Makes option the sort order of the applied filters, saves it and closes the sheet.
         */
        @JvmStatic
        fun applyFilter(owner: SortByBottomSheetFragment, option: FilterOption) {
            // Pending gets the option too. If pending is later copied over or applied, the new
            // sort is kept instead of an older one.
            val filtersRepository = owner.filtersViewModel.filtersRepository
            filtersRepository.selectedFilters.filterOption = option
            filtersRepository.pendingFilters.filterOption = option
            // Only the selected filters are saved.
            AppSettings.saveFilterState(filtersRepository.selectedFilters)
            // The callback runs before dismissal, while the owner is still attached.
            owner.onSortSelected?.invoke()
            owner.dismissAllowingStateLoss()
        }
    }
}
