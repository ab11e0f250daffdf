package app.recycler

import android.os.Parcelable
import app.v6_2

class ItemHolder<T>(item: Parcelable?, val itemType: Int) {
    init {
        v6_2.p("itemType", itemType)
    }

    /**
     * The cast is unchecked, so a wrong type fails only where item is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    val item: T = item as T
}
