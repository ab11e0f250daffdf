package app.ui.util

import android.content.res.Resources
import androidx.viewpager2.widget.ViewPager2

/**
 * Steps the pager one page back; on the first page it stays.
 */
fun ViewPager2.backwardsAction() {
    if (currentItem > 0) currentItem -= 1
}

/**
 * A length in dp as pixels of this device's display.
 */
val Float.displayPixel: Float
    get() = this * Resources.getSystem().displayMetrics.density
