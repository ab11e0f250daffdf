/*
 * Wraps a plain function as a LiveData observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            val otherFunctionDelegate = other.functionDelegate
            function == otherFunctionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
