/*
 * Redirects a click on any view to the order ID view by triggering that view's click.
 */
package app.orderview.ui

import android.view.View
import app.databinding.OrderBottomSheetBinding

internal class ViewClickForwarder(private val binding : OrderBottomSheetBinding) : (View) -> Unit
{
   override fun invoke(view : View)
   {
      binding.orderIdView.performClick()
   }
}
