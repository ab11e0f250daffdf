/*
 * Lets one Kotlin function act as both a Play Services success listener and an RxJava consumer,
 * each callback forwarding its value unchanged.
 */
package app.inappupdate

import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import io.reactivex.functions.Consumer

class FunctionWrapper<T>(
    private val type: Int,
    private val function: (T) -> Any?
) : SuccessListener<T>, Consumer<T> {
    override fun accept(event: T) {
        function.invoke(event)
    }
    override fun onSuccess(t2: T) {
        function.invoke(t2)
    }
}
