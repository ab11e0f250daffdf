/*
 * Kind 0 shows the dynamic pricing popup; any other kind clears the loading flag and goes back.
 */
package app.itemview

import com.app.tgtg.activities.itemview.ItemViewActivity

class ItemViewClickListener(
    private val activity: ItemViewActivity,
    private val kind: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            // Posting to the root view defers the popup until the current click handling has
            // returned.
            0 -> activity.binding.rootView.post { activity.showDynamicPricingPopup() }
            else -> {
                activity.viewModel.loadingLiveData.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
