/*
 * LiveData Observer that forwards each changed value to a wrapped function.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ContactUsObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<Any?, Unit> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, so two wrappers
     * around one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    /**
     * Hashes the function alone, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
