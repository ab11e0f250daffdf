/*
 * Runs once, at the next global layout. It unregisters itself, stores the sheet root's new height
 * in contentHeight, then calls the callback.
 */
package app.sheet

import android.view.View
import android.view.ViewTreeObserver

class LayoutListener(val view: View, val sheet: FeedbackBottomSheet, val callback: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener  {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.contentHeight = sheet.binding!!.root.getHeight()
        callback.invoke()
    }

}
