package com.app.tgtg.activities.tabmorestuff.settings.solbenia

import android.app.Activity
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Intents from the hidden stores list.
 */
object StoresSearchActivityHelper {
    /**
     * Opens the item screen of an unlocked store's item, showing [item] while the fresh copy loads;
     * [name] is the item's display name, which the item screen shows from the item itself.
     */
    fun buildIntentNew(activity: Activity, name: String?, item: Item, itemId: String): Intent =
        Intent(activity, ItemViewActivity::class.java)
            .putExtra("item_id", itemId)
            .putExtra("item", item)
            .putExtra("openedFrom", "hidden_stores")
}
