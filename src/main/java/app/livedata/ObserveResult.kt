package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.events.Event

/**
 * Observes one-shot results: each result's content reaches onResult once, while owner is active.
 */
fun <T> observeResult(liveData: LiveData<out Event<T>?>, owner: LifecycleOwner, onResult: (T) -> Unit) {
    liveData.observe(owner) { event -> event?.getContent()?.let(onResult) }
}
