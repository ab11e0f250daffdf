/*
 * Swaps a view's background to one of two heart drawables chosen by the favorite flag.
 */
package app.sheet

import android.animation.Animator
import android.view.View
import app.util.ActionConsumer
import com.app.tgtg.R

internal class HeartBackgroundConsumer<T>(
        private val view: View,
        private val favorite: Boolean
) : ActionConsumer<T> {

    override fun accept(broadcast: T) {
        (broadcast as Animator)
        view.setBackgroundResource(if (favorite)
            R.drawable.system_icon_heart_active_neutral_80
        else
            R.drawable.system_icon_heart_active_neutral_10
        )
    }
}
