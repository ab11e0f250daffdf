/*
 * Once scrolling stops, refreshes the activity's estimate message for the first fully visible row.
 */
package app.telvarex.ui

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity

class TelvaRexScrollListener(val activity: TelvaRexActivity) : RecyclerView.OnScrollListener()
{
   override fun onScrollStateChanged(recyclerView : RecyclerView, newState : Int)
   {
      if (newState == RecyclerView.SCROLL_STATE_IDLE)
      {
         // The layout manager returns -1 when no row is fully visible, and that case leaves the
         // message unchanged.
         if (activity.layoutManager.findFirstCompletelyVisibleItemPosition() >= 0) activity.updateEstimateMessage (activity.layoutManager.findFirstCompletelyVisibleItemPosition())
      }
   }
}
