package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * Each invoke returns a new MutableLiveData, so callers never share one instance.
 */
object LiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
