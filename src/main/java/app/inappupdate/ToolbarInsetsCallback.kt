/*
 * Wraps the user function as an RxJava consumer and a Play Services success listener; both
 * callbacks call it and drop its result.
 */
package app.inappupdate

import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import io.reactivex.functions.Consumer

class ToolbarInsetsCallback<T>(
    private val type: Int,
    private val user: (T) -> Any
) : Consumer<T>, SuccessListener<T> {
    override fun accept(v3: T) {
        user.invoke(v3)
    }
    override fun onSuccess(t2: T) {
        user.invoke(t2)
    }
}
