/*
 * Stores a loaded bucket and its display type on the activity, then calls bindBucket so binding
 * sees both values; a null bucket leaves the activity unchanged.
 */
package app.discover.browsebuckets

import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketLoadedCallback(
    private val activity: BrowseBucketActivity
) : (DiscoverBucket?) -> Unit {

    override fun invoke(bucket: DiscoverBucket?) {
        if (bucket != null) {
            activity.bucket = bucket
            activity.displayType = bucket.displayType

            activity.bindBucket()
        }
    }
}
