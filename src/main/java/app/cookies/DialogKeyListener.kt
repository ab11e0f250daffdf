/*
 * Treats the back key on the consent dialog as accepting it and consumes that key; any other key
 * is returned unhandled.
 */
package app.cookies

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(val fragment: CookiesDialogFragment) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, code: Int, event: KeyEvent?): Boolean =
        when (code) {
            KeyEvent.KEYCODE_BACK -> {
                fragment.onAcceptClicked()
                true
            }
            else -> false
        }
}
