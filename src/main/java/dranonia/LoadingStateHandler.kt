/*
 * Maps the loading flag to the activity's popup: true shows it anchored at the root layout, false
 * dismisses it, and null leaves it as it is.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity

/**
 * Shows loading popup.
 */
class LoadingStateHandler(private val activity: DranoNiaActivity) : (Boolean?) -> Unit {

	override fun invoke(loading: Boolean?) {

		if (loading != null) {

			if (loading) {
				activity.loadingHelper.showAtView(activity.binding.rootLayout)
			} else {
				activity.loadingHelper.dismissPopup()
			}
		}
	}
}
