/*
 * Shows a load error on the activity, passing other errors through unchanged but rebuilding any
 * retry error so its action becomes a TrackSaveBagAction, discarding the incoming action.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaViewModel
import app.api.ApiError

class ErrorResultHandler(
	private val activity: DranoNiaActivity,
	private val viewModel: DranoNiaViewModel
) : (ApiError) -> Unit {

	override fun invoke(error: ApiError) {
		if (error is ApiError.RetryError) {
			DranoNiaActivity.showLoadError(
				activity,
				ApiError.RetryError(
					TrackSaveBagAction(activity, viewModel)
				)
			)
		} else {
			DranoNiaActivity.showLoadError(activity, error)
		}
	}
}
