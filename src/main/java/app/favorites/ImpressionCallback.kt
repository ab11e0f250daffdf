package app.favorites

import app.favorites.ImpressionListener

class ImpressionCallback(private val f: FragmentFavorites) : ImpressionListener {

    /**
     * Runs impression tracking once the scroll listener signals that impressions are ready.
     */
    override fun onImpressionsReady() {
        f.trackImpressions()
    }
}
