package viewext

import android.view.View
import listeners.SafeClickListener

/**
 * Runs [action] on a click of this view (menu rows: one click at a time).
 */
fun View.setClickAction(action: () -> Unit) {
    setOnClickListener(SafeClickListener { action() })
}
