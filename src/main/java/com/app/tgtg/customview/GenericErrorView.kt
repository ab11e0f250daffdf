package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Error state shown in place of a list or screen content when loading fails.
 */
class GenericErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
