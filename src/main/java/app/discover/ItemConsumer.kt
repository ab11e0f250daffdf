package app.discover

import discover.DiscoverItemAdapter
import discover.DiscoverItemView

/**
 * Hands a clicked item card on together with the adapter of the bucket it sits in.
 */
class ItemConsumer(private val consumer: (DiscoverItemView, DiscoverItemAdapter) -> Unit) {
    fun accept(view: DiscoverItemView, adapter: DiscoverItemAdapter) {
        consumer.invoke(view, adapter)
    }
}
