/*
 * Observer that hands each emitted result count string to the fragment, which relabels its
 * show-results button.
 */
package app.filters.sheet

import kotlin.jvm.internal.Lambda

class SearchCountObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(count: String) {
        fragment.updateShowResultsButton(count)
    }
}
