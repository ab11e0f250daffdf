/*
 * Switches the screen to its error state. It dismisses the loading popup, hides the list, content
 * and footer, keeps the summary header visible, and passes the error to the error view to display.
 */
package app.telvarex.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity
import app.api.ApiError

class ErrorStateHandler(val activity: TelvaRexActivity) : (ApiError) -> Unit
{
   override fun invoke(error: ApiError)
   {
      activity.tracker.dismissPopup()
      activity.binding.listView.visibility = View.GONE
      activity.binding.errorView.visibility = View.VISIBLE
      activity.binding.contentGroup.visibility = View.GONE
      activity.binding.footerView.visibility = View.GONE
      activity.binding.summaryHeader.summaryView.visibility = View.VISIBLE
      activity.binding.errorView.showError (error)
   }
}
