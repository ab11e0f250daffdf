/*
 * An edit text that strips the no-enter-action IME flag from its editor info, so the keyboard
 * offers its action key instead of plain enter.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

class ActionEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // This runs first because it fills outAttrs, and clearing the flag afterwards keeps the
        // change.
        val connection = super.onCreateInputConnection(outAttrs)
        // clear the no-enter-action flag so the keyboard shows the action key
        outAttrs.imeOptions = outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        return connection
    }
}
