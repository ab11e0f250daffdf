package util

import androidx.viewpager2.widget.ViewPager2

/** Moves one page back, with the page animation; the first page stays. */
fun ViewPager2.goToPreviousPage() {
    if (currentItem > 0) {
        currentItem -= 1
    }
}
