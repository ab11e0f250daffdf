/*
 * Dismisses the wrapped popup on each click whatever value kind holds, since both branches of the
 * switch call dismiss.
 */
package app.itemview

import android.view.View
import android.widget.PopupWindow

internal class DismissPopupClickListener(
    private val popupWindow: PopupWindow,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                popupWindow.dismiss()
            }
            else -> popupWindow.dismiss()
        }
    }
}
