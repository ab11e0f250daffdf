package app.ui.extensions

import android.view.View
import app.ui.util.applyInset as applyInsetDelta

/**
 * Moves the view by a change in the system bar insets: top and bottom are added to its margins.
 */
fun View.applyInset(top: Int = 0, bottom: Int = 0) {
    applyInsetDelta(top, bottom, 0)
}
