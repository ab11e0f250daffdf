/*
 * Handles a click by dismissing the given popup window; the clicked view is ignored.
 */
package app.email.login

import android.view.View
import android.widget.PopupWindow

internal class DismissPopupClickHandler(
    private val popupWindow: PopupWindow
) : (View) -> Unit {

    override fun invoke(v: View) {
        popupWindow.dismiss()
    }
}
