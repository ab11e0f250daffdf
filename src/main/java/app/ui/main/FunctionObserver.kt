/*
 * Observer that passes each event to a wrapped ScheduleOnceAction and compares equal to any
 * FunctionAdapter observer exposing the same delegate.
 */
package app.ui.main

import androidx.lifecycle.Observer
import app.events.Event
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(action: ScheduleOnceAction) : Observer<Event<Unit>?>, FunctionAdapter {
    val function: (Event<Unit>?) -> Unit = action

    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality and hashCode both follow the wrapped function, so two wrappers of one
            // action count as one observer.
            function == other.getFunctionDelegate()
        } else {
            false
        }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Event<Unit>?) {
        function.invoke(value)
    }
}
