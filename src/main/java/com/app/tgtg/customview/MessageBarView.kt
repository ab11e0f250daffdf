package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Bar shown over the main screen with a short message.
 */
class MessageBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun show() {
        visibility = View.VISIBLE
    }
}
