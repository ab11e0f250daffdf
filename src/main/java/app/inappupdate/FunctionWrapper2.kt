/*
 * Lets one function that accepts a nullable value serve as a Play Services success listener, an
 * RxJava consumer and a TaskSuccessListener, forwarding each argument unchanged.
 */
package app.inappupdate

import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import io.reactivex.functions.Consumer
import app.tasks.TaskSuccessListener

class FunctionWrapper2<T>(
    private val type: Int,
    private val function: (T?) -> Any?
) : SuccessListener<T>, Consumer<T>, TaskSuccessListener<T> {
    override fun accept(event: T) {
        function.invoke(event)
    }
    override fun onSuccess(data: T) {
        function.invoke(data)
    }
}
