package app.discover2

/**
 * While the first page loads the loading popup covers the list; later pages load under the
 * footer's progress row instead.
 */
class LoadingChangeHandler(private val fragment: SearchFragment) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading && fragment.isVisible && fragment.pageNumber == 1) {
            fragment.impressionTracker.showAtView(fragment.view)
        } else {
            fragment.impressionTracker.dismissPopup()
        }
    }
}
