/*
 * Touch listener whose type picks the handler: 0 passes the event to the carousel's gesture
 * detector, and any other type returns BrazeFeedFragment.x for the fragment, view and event.
 */
package app.discover

import android.view.MotionEvent
import android.view.View
import com.braze.ui.BrazeFeedFragment

internal class TouchHandler(private val type: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val carousel = target as CarouselView
                val flag = try {
                    carousel.gestureDetector.onTouchEvent(event)
                } catch (ignored: NullPointerException) {
                    false
                }
                return flag
            }
            else -> {
                val fragment = target as BrazeFeedFragment
                return BrazeFeedFragment.x(fragment, view, event)
            }
        }
    }
}
