package extensions

import android.view.View

/**
 * Adds the activity's reported inset changes to a view's padding, so its content stays clear of
 * the system bars (the values are the deltas the activity's margin stream carries).
 */
fun View.applyInsets(top: Int = 0, bottom: Int = 0) {
    setPadding(paddingLeft, paddingTop + top, paddingRight, paddingBottom + bottom)
}
