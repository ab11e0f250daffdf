package app.rating

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the feedback input that consumes nothing, so every touch goes on to the input
 * itself.
 */
class NoOpTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
