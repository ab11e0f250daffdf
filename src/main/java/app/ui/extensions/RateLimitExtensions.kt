package app.ui.extensions

import android.view.View

/**
 * A click listener that ignores taps coming faster than the safe-click interval.
 */
fun View.onClickWithRateLimit(listener: (View) -> Unit) = setOnSafeClickListener(listener)
