package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Search field with a filter button, shown above the discover and browse lists.
 */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var onFilterListener: (() -> Unit)? = null
}
