/*
 * Passes a help-icon tap to the adapter's callback along with the bound row position.
 */
package app.telvarex.ui

import android.view.View

class HelpClickListener(val adapter: TelvaRexAdapter, val position: Int) : View.OnClickListener
{
   override fun onClick(v: View)
   {
      adapter.itemClickCallback.onHelpClick (position)
   }
}
