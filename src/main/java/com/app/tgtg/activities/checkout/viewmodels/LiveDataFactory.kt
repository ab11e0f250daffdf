package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.w_2

/**
 * Each invoke returns a new w_2, so callers never share one instance.
 */
object LiveDataFactory : () -> w_2<Any> {
    override fun invoke(): w_2<Any> {
        return w_2()
    }
}
