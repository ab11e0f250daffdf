package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * Full-width button with a large leading icon, used for the sign-in choices.
 */
class LargeIconButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
