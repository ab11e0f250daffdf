package app.imagesize

import android.view.ViewTreeObserver
import app.v6_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** A [ViewTreeObserver.OnPreDrawListener] that resumes [continuation] once a [Size] is available. */
internal class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Guards against a second resume if onPreDraw runs again before removal takes effect; resuming
     * twice throws.
     */
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = v6_2.i(resolver)
        if (size != null) {
            // If the original observer is no longer alive, detach from the view's current one.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Always true so the frame is drawn; this listener only observes.
        return true
    }
}
