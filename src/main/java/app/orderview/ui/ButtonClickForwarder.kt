/*
 * Forwards any click it receives to the order ID view, which then runs its own click handling.
 */
package app.orderview.ui

import android.view.View
import app.databinding.OrderBottomSheetBinding

internal class ButtonClickForwarder(private val binding : OrderBottomSheetBinding) : (View) -> Unit
{
   override fun invoke(view : View)
   {
      binding.orderIdView.performClick()
   }
}
