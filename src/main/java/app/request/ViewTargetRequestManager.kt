/*
 * Tracks the request tied to a view and reacts to window attach and detach. On detach, it cancels
 * delegate.f and passes the o_2 target and the delegate to lifecycle.c. dispose cancels job and
 * starts a main-dispatcher job that does the same, then clears delegate; it also clears holder.
 * Detach keeps delegate, so a later attach can resubmit it.
 */
package app.request

import android.view.View
import androidx.lifecycle.o_2
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewTargetRequestManager(view: View) : View.OnAttachStateChangeListener {

    @JvmField
    var delegate: ViewTargetRequestDelegate? = null
    @JvmField
    var job: Job? = null
    @JvmField
    var holder: RequestHolder? = null
    @JvmField
    var attached = false

    /**
     * Synchronized so that concurrent callers cannot interleave cancelling and replacing job.
     */
    @Synchronized
    fun dispose() {
        // Cancel any ongoing requests and detach the listener.
        job?.cancel(null)
        // Main.immediate runs the body in place when already on the main thread and posts it there
        // otherwise.
        job = GlobalScope.launch(Dispatchers.Main.immediate) {
            val delegate = delegate
            if (delegate != null) {
                delegate.f.cancel(null)
                val target = delegate.d
                val lifecycle = delegate.e
                if (target is o_2) {
                    lifecycle.c(target)
                }
                lifecycle.c(delegate)
            }
            // Qualified because the local val shadows the field.
            this@ViewTargetRequestManager.delegate = null
        }
        holder = null
    }

    override fun onViewAttachedToWindow(v: View) {
        // With no delegate, attach returns early and attached stays as it was.
        val delegate = delegate ?: return
        attached = true
        // Resubmit the delegate's request.
        delegate.b.a(delegate.c)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val delegate = delegate ?: return
        delegate.f.cancel(null)
        val target = delegate.d
        val lifecycle = delegate.e
        // Only an o_2 target is passed to lifecycle.c; the delegate is passed in every case.
        if (target is o_2) {
            lifecycle.c(target)
        }
        lifecycle.c(delegate)
    }
}
