package common

import android.animation.ObjectAnimator
import android.view.View

/** Shakes the view sideways, to point at a field whose input is refused. */
fun View.shake() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 20f, -20f, 15f, -15f, 6f, -6f, 0f)
        .setDuration(400)
        .start()
}
