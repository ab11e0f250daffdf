/*
 * A scroll view whose top fading edge is switched off, so only the bottom edge fades.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class BottomFadingScrollView(context: Context, attrs: AttributeSet?) :
    ScrollView(context, attrs, 0) {
    override fun getTopFadingEdgeStrength() = 0.0f
}
