/*
 * Shows the loading popup at the fragment's view only when showing is requested and the fragment
 * is visible; any other call dismisses it.
 */
package app.manufacturer.ui

class ProgressVisibilityHandler(
    private val fragment: ManufacturerFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show && fragment.isVisible) {
            fragment.loadingPopup.value.showAtView(fragment.view)
        } else {
            fragment.loadingPopup.value.dismissPopup()
        }
    }
}
