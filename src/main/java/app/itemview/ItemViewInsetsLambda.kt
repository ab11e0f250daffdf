/*
 * Applies system bar insets to the item view. The back, favourite and share containers and the top
 * store name take the top inset with the extra arguments 0 and 13. The positive button and the
 * nearby-stores view take the bottom inset.
 */
package app.itemview

import app.inappupdate.InAppUpdateActivity as SystemBarInsets
import app.ui.util.applyBottomInset
import app.ui.util.applyInset
import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewInsetsLambda(
    private val activity: ItemViewActivity
) : (SystemBarInsets.Margins) -> Unit {
    override fun invoke(margins: SystemBarInsets.Margins) {
        with(activity.binding) {
            ibBackContainer.applyInset(margins.topInset, 0, 13)
            ibFavoriteContainer.applyInset(margins.topInset, 0, 13)
            ibShareContainer.applyInset(margins.topInset, 0, 13)
            tvStoreNameTop.applyInset(margins.topInset, 0, 13)
            btnPositive.applyBottomInset(margins.bottomInset)
            nearByStoresSubView.applyBottomInset(margins.bottomInset)
        }
    }
}
