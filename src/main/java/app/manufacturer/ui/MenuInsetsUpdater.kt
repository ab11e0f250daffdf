/*
 * Applies window margins to the manufacturer item details screen. The top inset is added to the
 * back, share and item name containers. The bottom inset becomes the motion layout's bottom
 * margin.
 */
package app.manufacturer.ui

import app.inappupdate.InAppUpdateActivity.Margins
import app.ui.extensions.applyInset
import app.ui.util.ViewUtils
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class MenuInsetsUpdater(private val activity: ManufacturerItemDetailsActivity) : (Margins) -> Unit {
    override fun invoke(margins: Margins) {
        val binding = activity.binding
        binding.ibBackContainerMnu.applyInset(top = margins.topInset)
        binding.ibShareContainerMnu.applyInset(top = margins.topInset)
        binding.itemNameTopTvMnu.applyInset(top = margins.topInset)

        ViewUtils.setBottomMargin(binding.motionLayoutMnu, margins.bottomInset)
    }
}
