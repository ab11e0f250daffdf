/*
 * Shows the tracker popup over the activity's root view while loading is true, and dismisses it
 * when loading becomes false.
 */
package app.telvarex.ui

import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity

class LoadingStateHandler(val activity: TelvaRexActivity) : (Boolean) -> Unit
{
   override fun invoke(isLoading: Boolean)
   {
      when (isLoading)
      {
         true -> {
            activity.tracker.showAtView (activity.binding.root)
         }
         false -> {
            activity.tracker.dismissPopup()
         }
      }
   }
}
