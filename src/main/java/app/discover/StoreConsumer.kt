package app.discover

import com.app.tgtg.model.remote.item.StoreInformation
import discover.StoreAdapter

/**
 * Hands a clicked store on together with the adapter of the store row it sits in.
 */
class StoreConsumer(private val consumer: (StoreInformation, StoreAdapter) -> Unit) {
    fun accept(store: StoreInformation, adapter: StoreAdapter) {
        consumer.invoke(store, adapter)
    }
}
