package app.recycler

import android.os.Parcelable

class ItemHolder<T>(item: Parcelable?, val itemType: Int) {
    init {
        checkNotNull(itemType) { "itemType" }
    }

    /**
     * The cast is unchecked, so a wrong type fails only where item is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    val item: T = item as T

    /**
     * The row's item under the name the list adapters read it by.
     */
    val data: T
        get() = item
}
