/*
 * Shows the helper's popup at the fragment's view while loading is signalled and the fragment is
 * visible, and dismisses it otherwise.
 */
package app.favorites

/**
 * Listener to handle the loading state.
 */
class ShowStateHandler(private val fragment: FragmentFavorites) : (Boolean) -> Unit {
    override fun invoke(showState: Boolean) {
        if (showState && fragment.isVisible) {
            fragment.lazyHelper.value.showAtView(fragment.view)
        } else {
            fragment.lazyHelper.value.dismissPopup()
        }
    }
}
