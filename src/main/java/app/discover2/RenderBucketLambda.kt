/*
 * Pushes a bucket's items into the fragment's search adapter. A null bucket or adapter does
 * nothing, and missing display or filler types become empty strings.
 */
package app.discover2

import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import kotlin.jvm.functions.Function1

internal class RenderBucketLambda(private val fragment: DiscoverFragment) : Function1<DiscoverBucket?, Unit> {
    override fun invoke(bucket: DiscoverBucket?) {
        bucket?.let {
            fragment.searchAdapter?.updateItems(
                displayType = it.displayType ?: "",
                fillerType = it.fillerType ?: "",
                newItems = it.items
            )
        }
    }
}
