package app.sheet

import android.widget.ImageView
import com.app.tgtg.R

/**
 * Sets the active heart on a favourite icon; posted to the activity's UI thread when the icon
 * turns favourite with animation.
 */
class IconBackgroundUpdate(private val imageView: ImageView, private val showBackground: Boolean) : Runnable {

    override fun run() {
        imageView.setBackgroundResource(
            if (showBackground) {
                R.drawable.system_icon_heart_active_neutral_80
            } else {
                R.drawable.system_icon_heart_active_neutral_10
            }
        )
    }
}
