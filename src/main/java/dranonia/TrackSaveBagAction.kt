/*
 * Retry action that records a save-bag analytics event with fixed source and first-bag properties,
 * then launches the main activity at the discover destination with clearTask set to true.
 */
package dranonia

import app.analytics.AnalyticsEvent
import app.ui.util.MainActivityLauncher
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaViewModel

class TrackSaveBagAction(
	private val activity: DranoNiaActivity,
	private val viewModel: DranoNiaViewModel
) : () -> Unit {

	override fun invoke() {
		HashMap<String, Any>().apply {
			put("Source", "Impact_Tracking")
			put("First_Bag", true)
			viewModel.analytics.track(AnalyticsEvent.ACTION_SAVE_BAG, this)
		}

		MainActivityLauncher(activity)
			.apply {
				destination = MainActivityLauncher.Destination.DISCOVER
				clearTask = true
			}
			.launch()
	}
}
