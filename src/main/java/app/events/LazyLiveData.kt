package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes a LiveData that its view model creates on first use, creating it now if need be.
 */
fun <T> Lazy<LiveData<T>>.observe(owner: LifecycleOwner, observer: Observer<in T>) =
    value.observe(owner, observer)
