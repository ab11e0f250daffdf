package app.postpurchase

import androidx.constraintlayout.widget.ConstraintLayout
import app.itemview.FadeOutRunnable

class ConstraintLayoutFader(private val layout: ConstraintLayout) : Runnable {
    override fun run() {
        // The fade waits 3000 ms, then takes 400 ms while rising 40 px.
        layout.animate()
            .setDuration(400)
            .alpha(0f)
            .translationY(-40f)
            .setStartDelay(3000)
            // Attached before start(), on the same view animator, so the end action runs once the fade
            // is done.
            .withEndAction(FadeOutRunnable(layout, 1))
            .start()
    }
}
