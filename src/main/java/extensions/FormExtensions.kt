package extensions

import android.view.View
import app.ui.extensions.setOnSafeClickListener

/** True when the list holds at least one element. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A click listener that ignores repeated taps in quick succession. */
fun View.onDebounceClick(block: (View) -> Unit) = setOnSafeClickListener(block)
