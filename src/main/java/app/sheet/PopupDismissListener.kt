/*
 * On popup dismissal, runs dismissAction if the owner is cancelable, else negativeAction; a null
 * action means nothing runs.
 */
package app.sheet

import android.widget.PopupWindow

internal class PopupDismissListener(private val owner: ConfirmPopup) : PopupWindow.OnDismissListener{
    override fun onDismiss() {
        if (owner.cancelable)
            owner.dismissAction?.invoke()
        else
            owner.negativeAction?.invoke()
    }
}
