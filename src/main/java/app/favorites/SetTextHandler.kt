package app.favorites

/**
 * Listener to set the title.
 */
class SetTextHandler(private val fragment: FragmentFavorites) : (String) -> Unit {
    override fun invoke(title: String) {
        // Throws if binding is null, so this must only run while the view exists.
        fragment.binding!!.titleText.text = title
    }
}
