package app.storeview.info

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * One module of the store page (address, the store's items, map, contact details): a view that
 * the page's module list shows in its order and binds to the loaded store.
 */
abstract class StoreItem(context: Context) : FrameLayout(context) {

    private var boundStore: StoreInformation? = null

    /**
     * The store this module was last given; null until the first bind.
     */
    val store: StoreInformation?
        get() = boundStore

    fun setStore(store: StoreInformation) {
        boundStore = store
    }

    /**
     * Fills the module's views from the store.
     */
    abstract fun bindStore(store: StoreInformation)
}
