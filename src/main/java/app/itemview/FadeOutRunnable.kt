/*
 * Kind 0 fades the layout out and chains a kind 1 runnable as its end action; any other kind sets
 * the layout to GONE at once.
 */
package app.itemview

import androidx.constraintlayout.widget.ConstraintLayout

class FadeOutRunnable(
    private val layout: ConstraintLayout,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> layout.animate().apply {
                    duration = 400
                    alpha(0f)
                    translationY(-40f)
                    // After the 3000 ms delay and the 400 ms animation, the layout is gone about
                    // 3.4 s after run.
                    startDelay = 3000L
                    withEndAction(FadeOutRunnable(layout, 1))
                    start()
                }
            else -> layout.visibility = android.view.View.GONE
        }
    }
}
