package extensions

import android.view.View
import app.ui.extensions.setOnSafeClickListener
import app.ui.util.applyInset

/**
 * Moves the view by a change in the system bar insets: top and bottom are added to its margins.
 */
fun View.applyInsets(top: Int = 0, bottom: Int = 0) = applyInset(top, bottom, 0)

/** A click listener that ignores repeated taps in quick succession. */
fun View.setClickHandler(block: (View) -> Unit) = setOnSafeClickListener(block)
