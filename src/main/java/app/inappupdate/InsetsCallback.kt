/*
 * Adapts one function into an RxJava consumer, a Play Services success listener and a
 * Callbacks.Listener; accept and onSuccess both pass their argument through and ignore the result.
 */
package app.inappupdate

import app.events.Callbacks
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import io.reactivex.functions.Consumer

class InsetsCallback<T>(
    private val type: Int,
    private val function: (T?) -> Any
) : Consumer<T>, SuccessListener<T>, Callbacks.Listener<T> {
    override fun accept(granted: T) {
        function.invoke(granted)
    }
    override fun onSuccess(accept: T) {
        function.invoke(accept)
    }
}
