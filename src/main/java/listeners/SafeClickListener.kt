/*
 * Click listener that drops clicks within one second of the last accepted one. Accepted clicks go
 * to the optional consumer, then to clickHandler.
 */
package listeners

import android.os.SystemClock
import android.view.View

open class SafeClickListener @JvmOverloads constructor(private val viewConsumer: androidx.core.util.Consumer<in View>? = null) : ClickThrottle(), View.OnClickListener {

    var clickHandler: ((View) -> Unit)? = null

    override  fun onClick(v: View) {
        var shouldHandle = false
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            shouldHandle = false
        } else {
            // Only accepted clicks reset the window, so rapid tapping can't extend it: clicks at 0
            // and 900 ms give one accepted and one dropped, and a click at 1000 ms is accepted
            // again.
            this.lastClickTime = SystemClock.elapsedRealtime()
            shouldHandle = true
        }

        if (shouldHandle) {
            viewConsumer?.accept(v)
            clickHandler?.invoke(v)
        }
    }
}
