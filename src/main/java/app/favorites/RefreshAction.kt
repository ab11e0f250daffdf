package app.favorites

/**
 * Retry action that shows the list again and reloads it.
 */
class RefreshAction(private val fragment: FragmentFavorites) : () -> Unit {
    /**
     * Shows the list before reloading so the error view is gone during the fetch.
     */
    override fun invoke() {
        fragment.showList()
        fragment.refresh()
    }
}
