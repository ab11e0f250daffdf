/*
 * Runs once after the next layout pass and shows a separate ellipsis view when the watched text is
 * cut off on its last line; it never hides that view.
 */
package app.orderview.ui

import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

internal class EllipsisVisibilityListener(val ownerView : View, private val textView : TextView, private val ellipsisView : TextView) : ViewTreeObserver.OnGlobalLayoutListener
{
   override fun onGlobalLayout()
   {
      // Unregisters first, so the check runs on a single layout pass even though the listener
      // fires on every layout.
      ownerView.viewTreeObserver.removeOnGlobalLayoutListener (this);
      val layout: Layout? = textView.layout
      if (layout != null)
      {
         val lines = layout.lineCount
         if (lines > 0)
         {
            // Check the ellipsis count of the last line
            if (layout.getEllipsisCount (lines - 1) > 0) ellipsisView.visibility = View.VISIBLE
         }
      }
   }
}
