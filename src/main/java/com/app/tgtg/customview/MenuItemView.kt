package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One row of a menu list (settings, profile, the side menu).
 */
class MenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
