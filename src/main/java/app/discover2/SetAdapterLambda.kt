/*
 * Stores the given adapter on the fragment, where RenderBucketLambda later reads it to render
 * bucket items.
 */
package app.discover2

import discover.DiscoverItemAdapter
import kotlin.jvm.functions.Function1

internal class SetAdapterLambda(private val fragment: DiscoverFragment) : Function1<DiscoverItemAdapter, Unit> {
    override fun invoke(adapter: DiscoverItemAdapter) {
        fragment.searchAdapter = adapter
    }
}
