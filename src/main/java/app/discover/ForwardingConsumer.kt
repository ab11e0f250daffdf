/*
 * Adapts a typed callback to ActionConsumer by casting each value before passing it on.
 */
package app.discover

import android.text.Editable
import app.parcel.ParameterEquality
import app.util.ActionConsumer

// Kind 0 forwards favourite clicks, any other kind forwards edited text
class ForwardingConsumer(private val kind: Int, private val callback: Function1<*, Unit>) : ActionConsumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(obj: Any?) {
        // This cast is unchecked. A value of the wrong type, or null, throws ClassCastException at
        // the cast below.
        val function = callback as Function1<Any?, Unit>
        when(kind){
            0 -> function.invoke(obj as ParameterEquality)
            else -> function.invoke(obj as Editable)
        }
    }
}
