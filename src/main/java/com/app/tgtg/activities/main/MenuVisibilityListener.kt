/*
 * Applies a boolean result to one menu item's visibility and records it on the activity. It shows
 * and loads the item's content only when the result is true, then refreshes the menu and toolbar.
 */
package com.app.tgtg.activities.main

import android.view.MenuItem
import app.order.db.BooleanCallback
import app.postpurchase.ReviewPromptEvent

class MenuVisibilityListener(val item: MenuItem, val activity: MainActivity) : BooleanCallback {
    override fun onResult(result: Boolean) {
        item.isVisible = result
        activity.menuItemVisible = result
        if (result) {
            activity.showMenuItemContent()
            activity.loadMenuItemData()
        }
        activity.refreshMenu()
        activity.refreshToolbar()
        // Reads the activity's flag after the refreshes rather than the result, so the review
        // prompt is queued only if the item is still marked visible.
        if (activity.menuItemVisible && ReviewPromptEvent.ManufacturerTooltipHelper.shouldShowManufacturerTooltip()) {
            val prompt = ReviewPromptEvent()
            val isBusiness = activity.viewModel.isBusinessUser()
            activity.popupQueue.requestPopup(prompt, isBusiness)
        }
    }

}
