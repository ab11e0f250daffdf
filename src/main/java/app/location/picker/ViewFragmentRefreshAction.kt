/*
 * Reloads the fragment obtained from the view's getViewFragment when invoked as a no-argument
 * action.
 */
package app.location.picker

class ViewFragmentRefreshAction(
    private val view: LocationPickerView,
) : () -> Unit {
    override fun invoke() {
        view.getViewFragment().reload()
    }
}
