/*
 * Fetches the list data and posts the outcome to the view model. A success becomes a telvaRex
 * event, and a failure becomes an error event, with a missing host mapped to the no-connection
 * error. Loading is cleared in both cases.
 */
package app.telvarex.ui

import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexViewModel
import app.events.Event
import java.net.UnknownHostException
import app.api.ApiError

internal suspend fun loadListItems(viewModel: TelvaRexViewModel)
{
   val result = viewModel.userRepository.fetchTelvaRex()

   if (result.isSuccess)
   {
      viewModel.telvaRex.value = Event (result.getOrThrow())
      viewModel.loading.value = false
   }

   // A missing host means no network connection; anything else is a generic error
   result.exceptionOrNull()?.let {
      viewModel.uiEvents.value = if (it is UnknownHostException) Event (ApiError.NoConnectionError) else Event (ApiError.GenericError)
      viewModel.loading.value = false
   }
}
