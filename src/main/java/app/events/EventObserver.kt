package app.events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class EventObserver(private val callback: (Any) -> Unit) : Observer<Any?> {
    /**
     * Null events and events already handled never reach the callback.
     */
    override fun onChanged(event: Any?) {
        (event as Event<Any>?)?.getContent()?.let {
            callback(it)
        }
    }
}

/**
 * Observes a stream of one-shot events: each event's content reaches onEvent once.
 */
fun <T> LiveData<out Event<T>?>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.getContent()?.let(onEvent) }
}
