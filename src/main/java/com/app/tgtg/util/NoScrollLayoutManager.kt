package com.app.tgtg.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list that does not scroll itself, for lists laid out in full inside a scrolling screen.
 */
class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
