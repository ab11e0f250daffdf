package app.location.picker

import android.text.Editable

/**
 * The location picker's search-field and current-location actions. Kind 1: the search text
 * changed; an emptied field clears the search and hides the results. Kind 2: "use current
 * location" tapped.
 */
class LocationViewAction(
    private val view: LocationPickerView,
    private val kind: Int,
) : androidx.core.util.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                if ((value as Editable).isEmpty()) {
                    view.viewFragment.onSearchCleared()
                    view.setEmptyVisible(false)
                    view.setListVisible(false)
                }
            }
            else -> view.viewFragment.fetchCurrentLocation()
        }
    }
}
