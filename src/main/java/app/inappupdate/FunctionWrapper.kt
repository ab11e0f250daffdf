package app.inappupdate

import app.callbacks.SuccessListener
import app.rx.Consumer

/**
 * accept and onSuccess behave the same; function's return value is dropped.
 */
class FunctionWrapper<T>(
    private val type: Int,
    private val function: (T?) -> Any?
) : SuccessListener<T>, Consumer<T> {
    override fun accept(event: T) {
        function.invoke(event)
    }
    override fun onSuccess(t2: T) {
        function.invoke(t2)
    }
}
