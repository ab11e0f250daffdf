/*
 * Switches the screen to its loaded state, saves the response total into the stored impact
 * settings and shows it in the header, then fills the list if the response has entries.
 */
package app.telvarex.ui

import android.view.View
import app.settings.AppSettings
import app.ui.util.PriceFormatter
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity
import com.app.tgtg.model.remote.user.response.TelvaRexResponse

class TelvaRexLoadedHandler(val activity: TelvaRexActivity) : (TelvaRexResponse) -> Unit
{
   override fun invoke(response: TelvaRexResponse)
   {
      activity.tracker.dismissPopup()
      activity.binding.listView.visibility = View.VISIBLE
      activity.binding.errorView.visibility = View.GONE
      activity.binding.contentGroup.visibility = View.VISIBLE
      activity.binding.footerView.visibility = View.VISIBLE
      activity.binding.summaryHeader.summaryView.visibility = View.VISIBLE

      // The total must be non-null here; a null total throws before the impact settings are
      // touched.
      val telvaRex = response.telvaRexTotal!!
      // Loads the stored impact object and saves it back with only telvaRex changed.
      val impact = AppSettings.getImpact()
      impact.telvaRex = telvaRex
      AppSettings.saveImpact (impact)
      activity.binding.summaryHeader.telvaRexTotal.text = PriceFormatter.format (telvaRex, 1)

      // Show list
      if (response.telvaRexList.isNotEmpty())
      {
         // An empty response list leaves the adapter's previous rows and the estimate message as
         // they were.
         activity.adapter.items = response.telvaRexList
         activity.adapter.notifyDataSetChanged()
         // Refreshes the estimate message for row 0, the same update the scroll listener makes for
         // the first fully visible row.
         activity.updateEstimateMessage (0)
      }

   }
}
