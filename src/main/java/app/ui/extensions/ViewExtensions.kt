package app.ui.extensions

import android.view.View
import listeners.SafeClickListener

/**
 * Sets a click listener that drops clicks coming within a second of the last one it handled.
 */
fun View.setOnSafeClickListener(block: (View) -> Unit) {
    setOnClickListener(SafeClickListener().apply { clickHandler = block })
}

fun View.setSafeClickListener(block: (View) -> Unit) = setOnSafeClickListener(block)

fun View.setOnSingleClickListener(block: (View) -> Unit) = setOnSafeClickListener(block)

fun View.setClickListener(block: (View) -> Unit) = setOnSafeClickListener(block)

fun View.setOnClick(block: (View) -> Unit) = setOnSafeClickListener(block)

fun View.onClick(block: (View) -> Unit) = setOnSafeClickListener(block)
