package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * Text input layout that keeps its edit text's background unchanged when an error is shown.
 */
class NoChangingBackgroundTextInputLayout(context: Context, attrs: AttributeSet?) :
    TextInputLayout(context, attrs) {

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        clearEditTextColorFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        clearEditTextColorFilter()
    }

    private fun clearEditTextColorFilter() {
        editText?.background?.clearColorFilter()
    }
}
