package app.ui.extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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

fun View.setOnClickAction(block: (View) -> Unit) = setOnSafeClickListener(block)

/**
 * Fades to shown or gone over 200 ms: a shown view becomes visible at once and fades in, a hidden
 * one fades out and is gone at the end.
 */
fun View.setFadeVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).setListener(null).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction { visibility = View.GONE }.start()
    }
}

/** Shown or gone, as ViewExtensions.setVisible. */
fun View.setVisible(visible: Boolean) = ViewExtensions.setVisible(this, visible)

/**
 * The same helpers for callers that name them through ViewExtensions.
 */
object ViewExtensions {

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Unit) = view.setOnSafeClickListener(block)

    @JvmStatic
    fun setOnClickAction(view: View, block: (View) -> Unit) = view.setOnSafeClickListener(block)

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) = view.setOnSafeClickListener { listener.onClick(it) }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Runs the block in the owner's lifecycle scope, so it stops when the owner is destroyed.
     */
    @JvmStatic
    fun launchInLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(block = block)
}
