/*
 * Runs one repository load and turns the result into view-model events, setting the loading flag
 * to false on both the success and failure paths.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaViewModel
import app.events.Event
import app.api.ApiError
import java.net.UnknownHostException

/**
 * Loads the CO2e saved data and publishes either the response or an error.
 */
class FetchDataCoroutine(
	private val viewModel: DranoNiaViewModel
) {

	suspend fun fetchData() {
		viewModel.userRepository.load().fold(
			onSuccess = {
				if (it.dranoNiaValue == 0.0) {
					// A successful load whose value is exactly 0.0 is published as an error
					// instead of data, carrying a retry action that does nothing.
					viewModel.errorEvent.value = Event(
						ApiError.RetryError(FetchDataFallback)
					)
				} else {
					viewModel.savedResponse.value = Event(it)
				}
				viewModel.loading.value = false
			},
			onFailure = { exception ->
				viewModel.errorEvent.value =
					if (exception is UnknownHostException) {
						// Only an unknown host maps to the no-connection error; every other
						// failure becomes generic.
						Event(ApiError.NoConnectionError)
					} else {
						Event(ApiError.GenericError)
					}

				viewModel.loading.value = false
			}
		)
	}

	private object FetchDataFallback : () -> Unit {

		/**
		 * Does nothing.
		 */
		override fun invoke() {
		}
	}
}
