package app.favorites

/**
 * Implemented by the fragment component: fills FragmentFavorites' injected members.
 */
interface FavoritesInjector {
    fun injectFragmentFavorites(fragment: FragmentFavorites)
}
