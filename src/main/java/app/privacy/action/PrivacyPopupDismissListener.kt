/*
 * Hides the soft keyboard whenever the popup window it is attached to is dismissed.
 */
package app.privacy.action

import android.widget.PopupWindow
import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class PrivacyPopupDismissListener(private val activity: PrivacyActionActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ViewUtils.hideKeyboard(activity)
    }
}
