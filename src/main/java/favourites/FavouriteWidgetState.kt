package favourites

import com.app.tgtg.model.remote.item.response.Item

/**
 * What a favourites widget shows.
 */
sealed class FavouriteWidgetState {
    /** Nobody is signed in. */
    object Initial : FavouriteWidgetState()

    /** The account is in business mode, where favourites are not shown. */
    object BusinessMode : FavouriteWidgetState()

    /** The favourites for sale, as of the backend's currentTime. */
    data class Content(val currentTime: String?, val items: List<Item>?) : FavouriteWidgetState()

    /** The user has no favourites. */
    object EmptyFavourites : FavouriteWidgetState()

    /** The user has favourites, but none has anything for sale; message may say why. */
    data class NoFavouritesAvailable(val message: String) : FavouriteWidgetState()

    /** No connection and nothing cached. */
    object ErrorForRequest : FavouriteWidgetState()

    /** The backend answered with an error. */
    object ErrorForApi : FavouriteWidgetState()
}
