package browse

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The bucket a discover row opened in BrowseBucketActivity; set just before the screen starts and
 * read in its onCreate.
 */
object BucketSelection {
    var selectedDisplayType: String? = null
    var selectedBucket: DiscoverBucket? = null
}
