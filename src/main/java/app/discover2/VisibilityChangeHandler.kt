/*
 * Shows or dismisses the search fragment's impression popup depending on the loading flag,
 * visibility and paginator type.
 */
package app.discover2

class VisibilityChangeHandler(private val fragment: SearchFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        if (isLoading && fragment.isVisible) {
            // The popup is shown only for paginator type 1; any other type, or a null paginator,
            // dismisses it.
            val showPopup = fragment.paginator?.type == 1
            if (showPopup) {
                fragment.impressionTracker.value.showAtView(
                    fragment.binding!!.root
                )
            } else {
                fragment.impressionTracker.value.dismissPopup()
            }
            return
        }

        // When not loading, or when the fragment is hidden, the popup is dismissed.
        fragment.impressionTracker.value.dismissPopup()
    }
}
