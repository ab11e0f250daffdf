/*
 * Callback that receives Margins and resets only the RecyclerView's bottom padding, keeping the
 * other three sides as they are.
 */
package contactus

import androidx.recyclerview.widget.RecyclerView
import app.inappupdate.InAppUpdateActivity.Margins
import app.ui.util.ViewUtils

class BottomPaddingHandler(private val view: RecyclerView) : (Margins) -> Unit {
    override fun invoke(p1: Margins) {
        // Bottom inset + 32dp extra padding
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, p1.rawBottom + ViewUtils.dpToPx(32))
    }
}
