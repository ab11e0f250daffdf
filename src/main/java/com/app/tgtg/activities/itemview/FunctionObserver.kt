package com.app.tgtg.activities.itemview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other adapter wrapping the same function.
class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    /**
     * Exposes the wrapped function so another adapter's equals can compare against it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Equality looks only at the wrapped function, so two observers built from one function match
     * on removal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Kept consistent with equals by hashing the same wrapped function.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
