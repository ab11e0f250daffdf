package app.manufacturer.ui

import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * Details screen of a delivery item that can be bought: the action button reserves it, and with
 * showBottomNav the bottom bar slides in once laid out.
 */
fun ViewUtils.applyAvailableState(activity: ManufacturerItemDetailsActivity, item: Item, showBottomNav: Boolean) {
    val binding = activity.binding
    binding.actionButton.isEnabled = isAvailable(item)
    binding.actionButton.text = activity.getText(R.string.item_view_reserve_button)
    if (showBottomNav) {
        binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollLayoutListener(binding.bottomNavMnu, binding, activity)
        )
    }
}
