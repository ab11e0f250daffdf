/*
 * Resolves a view's size. If v6_2.i yields a size, it is returned at once. Otherwise the call
 * suspends until a PreDrawListener on the view's tree observer resumes it with the first non-null
 * result.
 */
package app.imagesize

import android.view.View
import app.v6_2
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ViewSizeResolverImpl<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override suspend fun size(): Size {
        val size = v6_2.i(this)
        if (size != null) return size

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = PreDrawListener(
                resolver = this,
                observer = viewTreeObserver,
                continuation = continuation,
            )

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // On cancellation the listener is removed so it does not outlive the caller. As in
            // PreDrawListener, a dead observer is replaced by the view's current one.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ViewSizeResolverImpl<*> &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Equality and the hash both use view and subtractPadding, so equal resolvers hash alike.
     */
    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
