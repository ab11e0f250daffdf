/*
 * Observer that sets the checkbox to each emitted state's hideSoldOut flag; it throws if the
 * fragment's binding is null.
 */
package app.filters.sheet

import app.model.FilterState
import kotlin.jvm.internal.Lambda

class FilterStateObserver(
    val fragment: FiltersBottomSheetFragment
) : Lambda<Unit>(1), Function1<FilterState, Unit> {
    override fun invoke(filterState: FilterState) {
        fragment.binding!!.checkBox.setChecked(filterState.hideSoldOut)
    }
}
